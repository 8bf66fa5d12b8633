/*
 * Looks up a shared wish list by handing the clipboard ID to the repository, and returns a
 * non-null WishList.
 */
package pl.tallatix.domain.features.favorites

import pl.tallatix.domain.features.favorites.model.WishList
import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class GetSharedWishListUseCase(
    private val repository: FavoritesRepository
) {
    suspend operator fun invoke(clipboardId: String): WishList = repository.getSharedWishList(clipboardId)
}
