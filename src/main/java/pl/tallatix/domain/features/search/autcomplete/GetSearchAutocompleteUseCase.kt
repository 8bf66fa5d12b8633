/*
 * Passes a typed query straight to the search repository and returns its autocomplete suggestions
 * unchanged.
 */
package pl.tallatix.domain.features.search.autcomplete

import pl.tallatix.domain.features.search.autcomplete.model.SearchAutocomplete
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchAutocompleteUseCase(
    val searchRepository: SearchRepository
) {
    /**
     * The query is not trimmed or checked for length here.
     */
    suspend operator fun invoke(query: String): SearchAutocomplete = searchRepository.loadAutocomplete(query)
}
