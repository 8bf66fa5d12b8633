package pl.tallatix.domain.features.search.autcomplete

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchAutocompleteUseCase(
    val searchRepository: SearchRepository
)
