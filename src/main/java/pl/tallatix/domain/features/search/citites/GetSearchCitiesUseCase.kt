/*
 * Fetches the cities for one country and region pair by delegating to the search repository.
 */
package pl.tallatix.domain.features.search.citites

import pl.tallatix.domain.features.search.citites.model.SearchCities
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchCitiesUseCase(val searchRepository: SearchRepository) {
    /**
     * Both ids are passed on in the same order without any checks.
     */
    suspend operator fun invoke(countryId: Int, regionId: Int): SearchCities = searchRepository.getCities(countryId, regionId)
}
