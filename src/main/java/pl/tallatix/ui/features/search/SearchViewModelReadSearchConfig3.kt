/*
 * Fetches the search config from the repository, then runs four data and filter loads in order
 * before returning that config.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.domain.features.search.config.model.SearchConfig

suspend fun SearchViewModel.readSearchConfig(): SearchConfig {
		val config = searchConfigUseCase.searchRepository.getSearchConfig()
		loadSearchMainData()
		loadParticipantsFilter()
		loadDeparturesFilter()
		loadCountriesFilter()
		return config
	}
