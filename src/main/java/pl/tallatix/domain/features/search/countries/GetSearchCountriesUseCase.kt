package pl.tallatix.domain.features.search.countries

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchCountriesUseCase(
    val searchRepository: SearchRepository
)
