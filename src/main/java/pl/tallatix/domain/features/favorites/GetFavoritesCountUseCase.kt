/*
 * Exposes the repository's favorites count as a StateFlow, so collectors get the current value at
 * once, then later updates.
 */
package pl.tallatix.domain.features.favorites

import kotlinx.coroutines.flow.StateFlow
import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class GetFavoritesCountUseCase(
    private val repository: FavoritesRepository
) {
    operator fun invoke(): StateFlow<Int> = repository.favoritesCountFlow
}
