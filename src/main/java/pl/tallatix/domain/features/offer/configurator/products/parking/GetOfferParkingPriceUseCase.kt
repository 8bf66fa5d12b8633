package pl.tallatix.domain.features.offer.configurator.products.parking

import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance per scope; its only state is the offer repository.
 */
@Singleton
class GetOfferParkingPriceUseCase(
    val offerRepository: OfferRepository,
)
