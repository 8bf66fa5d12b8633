package pl.tallatix.domain.features.deeplink

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

/**
 * Single shared instance that holds only the SearchRepository.
 */
@Singleton
class GetListingDeepLinkFiltersUseCase(val searchRepository: SearchRepository)
