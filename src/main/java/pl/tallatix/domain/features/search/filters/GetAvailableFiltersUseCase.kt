/*
 * Asks the search repository which filters are available for the given offer type ids and returns
 * its answer unchanged.
 */
package pl.tallatix.domain.features.search.filters

import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.repositories.SearchRepository

class GetAvailableFiltersUseCase(val searchRepository: SearchRepository) {
    suspend operator fun invoke(offerTypes: List<Int>): AvailableFilters = searchRepository.getAvailableFilters(offerTypes)
}
