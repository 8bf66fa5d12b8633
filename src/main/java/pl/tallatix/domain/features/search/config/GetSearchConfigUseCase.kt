package pl.tallatix.domain.features.search.config

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchConfigUseCase(
    val searchRepository: SearchRepository
)
