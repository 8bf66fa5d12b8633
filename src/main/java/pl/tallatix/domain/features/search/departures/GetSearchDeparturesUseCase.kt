package pl.tallatix.domain.features.search.departures

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchDeparturesUseCase(
    val searchRepository: SearchRepository
)
