/*
 * Forwards to the repository's deleteAll as a suspending call, so invoke it from a coroutine.
 */
package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class DeleteWishListUseCase(
    private val repository: FavoritesRepository
) {
    suspend operator fun invoke() = repository.deleteAll()
}
