/*
 * Removes one favorite offer by passing its favorites ID string straight to the repository, inside
 * a coroutine.
 */
package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class DeleteOfferFromFavoritesUseCase(val repository: FavoritesRepository) {
    suspend operator fun invoke(favoritesOfferId: String) = repository.deleteOffer(favoritesOfferId)
}
