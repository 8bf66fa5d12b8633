/*
 * Turns deep-link filter text, direction and gclId into structured listing filters by delegating
 * to SearchRepository; all three inputs may be null.
 */
package pl.tallatix.domain.features.deeplink

import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetListingDeepLinkFiltersUseCase(val searchRepository: SearchRepository) {
    /**
     * Suspends for the repository lookup, so it must be called from a coroutine.
     */
    suspend operator fun invoke(deepLinkFilters: String?, direction: String?, gclId: String?): ListingDeepLinkFilters =
        searchRepository.getListingDeepLinkFilters(deepLinkFilters, direction, gclId)
}
