/*
 * Fetches an offer's map data by passing the country id and coordinates unchanged to
 * OfferRepository and returning its result; the singleton keeps no state of its own.
 */
package pl.tallatix.domain.features.offer.map

import pl.tallatix.domain.features.offer.map.model.OfferMap
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetMapUseCase @Inject constructor(
    private val repository: OfferRepository
) {
    /** Points of interest near the hotel. */
    suspend operator fun invoke(countryId: Int, latitude: Double, longitude: Double): OfferMap =
        repository.getMap(countryId, latitude, longitude)
}
