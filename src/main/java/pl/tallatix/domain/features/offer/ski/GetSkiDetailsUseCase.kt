/*
 * Fetches ski details for a city and region by passing both ids straight to the offer repository.
 */
package pl.tallatix.domain.features.offer.ski

import pl.tallatix.domain.features.offer.ski.model.SkiDetails
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetSkiDetailsUseCase(
    private val offerRepository: OfferRepository
) {
    suspend operator fun invoke(cityId: Int, regionId: Int): SkiDetails = offerRepository.getSkiDetails(cityId, regionId)
}
