package pl.tallatix.domain.features.search.citites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

/**
 * The repository is a public val, so callers can reach it directly.
 */
@Singleton
class GetSearchCitiesUseCase(val searchRepository: SearchRepository)
