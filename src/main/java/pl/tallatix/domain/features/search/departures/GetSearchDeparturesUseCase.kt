/*
 * Fetches the available departure options by delegating directly to the search repository and
 * returns its result unchanged.
 */
package pl.tallatix.domain.features.search.departures

import pl.tallatix.domain.features.search.departures.model.SearchDepartures
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchDeparturesUseCase(
    val searchRepository: SearchRepository
) {
    suspend operator fun invoke(): SearchDepartures = searchRepository.getSearchDepartures()
}
