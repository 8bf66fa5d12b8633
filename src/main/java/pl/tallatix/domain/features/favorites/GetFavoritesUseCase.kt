/*
 * Returns the repository's favorites StateFlow as is, so collectors must handle both a failed
 * Result and a null WishList.
 */
package pl.tallatix.domain.features.favorites

import pl.tallatix.domain.features.favorites.model.WishList
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class GetFavoritesUseCase(
    private val repository: FavoritesRepository
) {
    operator fun invoke(): StateFlow<Result<WishList?>> = repository.favoritesFlow
}
