/*
 * Hands the country id straight to the repository's region lookup and returns its SearchRegions,
 * with no caching or mapping.
 */
package pl.tallatix.domain.features.search.regions

import pl.tallatix.domain.features.search.regions.model.SearchRegions
import javax.inject.Singleton
import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchRegionsUseCase(
    val repository: SearchRepository
) {
    suspend operator fun invoke(countryId: Int): SearchRegions = repository.loadRegions(countryId)
}
