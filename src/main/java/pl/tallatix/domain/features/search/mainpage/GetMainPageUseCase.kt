/*
 * Singleton use case whose invoke operator returns main page data straight from the search
 * repository.
 */
package pl.tallatix.domain.features.search.mainpage

import pl.tallatix.domain.features.search.mainpage.model.MainPageData
import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetMainPageUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    /**
     * It suspends, so callers need a coroutine, and repository exceptions reach them unchanged.
     */
    suspend operator fun invoke(): MainPageData = searchRepository.getMainPage()
}
