/*
 * Fetches the ahead-of-trip tips for a country, region and city by passing the three ids straight
 * to the offer repository.
 */
package pl.tallatix.domain.features.offer.ahead

import pl.tallatix.domain.features.offer.ahead.model.AheadOfTrip
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * use case pobrania ahead tips
 */
@Singleton
class GetAheadOfTripTipsUseCase(
    private val offerRepository: OfferRepository
) {
    suspend operator fun invoke(countryId: Int, regionId: Int, cityId: Int): AheadOfTrip =
        offerRepository.getAheadOfTripTips(countryId, regionId, cityId)
    /**
     * Named alias of invoke, so both call styles give the same repository result.
     */
    suspend fun getAheadOfTripTips(countryId: Int, regionId: Int, cityId: Int): AheadOfTrip = invoke(countryId, regionId, cityId)
}
