package pl.tallatix.domain.features.search.regions

import javax.inject.Singleton
import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchRegionsUseCase(
    private val searchRepository: SearchRepository
)
