/*
 * Loads the stored search configuration from the search repository, with no arguments and no
 * further processing.
 */
package pl.tallatix.domain.features.search.config

import pl.tallatix.domain.features.search.config.model.SearchConfig
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchConfigUseCase(
    val searchRepository: SearchRepository
) {
    suspend operator fun invoke(): SearchConfig = searchRepository.getSearchConfig()
}
