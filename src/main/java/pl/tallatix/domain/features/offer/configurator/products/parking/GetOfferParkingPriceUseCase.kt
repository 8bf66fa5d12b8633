/*
 * Fetches a parking price for an airport and date range by passing the request directly to
 * OfferRepository.
 */
package pl.tallatix.domain.features.offer.configurator.products.parking

import pl.tallatix.domain.features.offer.configurator.products.parking.model.OfferParkingPrice
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferParkingPriceUseCase(
    val offerRepository: OfferRepository,
) {
    /**
     * Dates arrive as raw strings and are neither parsed nor checked here; repository errors
     * propagate to the caller.
     */
    suspend operator fun invoke(
        parkingId: Int,
        airportCode: String,
        providerCode: String,
        startsAt: String,
        endsAt: String,
        countryCode: String,
    ): OfferParkingPrice = offerRepository.getParkingPrice(parkingId, airportCode, providerCode, startsAt, endsAt, countryCode)
}
