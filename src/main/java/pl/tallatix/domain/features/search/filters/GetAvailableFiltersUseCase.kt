package pl.tallatix.domain.features.search.filters

import pl.tallatix.domain.repositories.SearchRepository

class GetAvailableFiltersUseCase(val searchRepository: SearchRepository)
