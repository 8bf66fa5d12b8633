/*
 * Asks the repository for a share code in a suspending call and returns that string unchanged.
 */
package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class ShareWishListUseCase(val repository: FavoritesRepository) {
    suspend operator fun invoke(): String = repository.fetchShareCode()
}
