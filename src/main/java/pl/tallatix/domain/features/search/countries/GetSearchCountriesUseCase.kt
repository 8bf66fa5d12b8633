/*
 * Fetches the list of countries for search by delegating to the search repository, with no
 * arguments or post-processing.
 */
package pl.tallatix.domain.features.search.countries

import pl.tallatix.domain.features.search.countries.model.SearchCountries
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchCountriesUseCase(
    val searchRepository: SearchRepository
) {
    suspend operator fun invoke(): SearchCountries = searchRepository.getCountries()
}
