/*
 * Singleton use case that loads the adult and child participant settings from the search
 * repository when invoked.
 */
package pl.tallatix.domain.features.search.participants

import pl.tallatix.domain.features.search.participants.model.SearchParticipants
import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetSearchParticipantsUseCase @Inject constructor(
    val searchRepository: SearchRepository
) {
    /**
     * Nothing is cached here, so each call asks the repository again.
     */
    suspend operator fun invoke(): SearchParticipants = searchRepository.getSearchParticipants()
}
