/*
 * Looks up a destination's weather across the year, passing the country, city and region ids to
 * the offer repository in that order.
 */
package pl.tallatix.domain.features.offer.weather

import pl.tallatix.domain.common.model.AvailableWeatherYear
import pl.tallatix.domain.repositories.OfferRepository

class GetAvailableWeatherUseCase(
    val repository: OfferRepository
) {
    /** The destination's weather over the year. */
    suspend operator fun invoke(countryId: Int, cityId: Int, regionId: Int): AvailableWeatherYear =
        repository.getWeatherYear(countryId, cityId, regionId)
}
