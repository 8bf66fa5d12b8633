/*
 * Singleton use case whose invoke operator returns the offer search data directly from the search
 * repository.
 */
package pl.tallatix.domain.features.search.metadata

import pl.tallatix.domain.features.search.metadata.model.OfferSearch
import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetOfferSearchUseCase @Inject constructor(
    val repository: SearchRepository
) {
    /**
     * No catch here, so any repository failure propagates to the caller.
     */
    suspend operator fun invoke(): OfferSearch = repository.getOfferSearch()
}
