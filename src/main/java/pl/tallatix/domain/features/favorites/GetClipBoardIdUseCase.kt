/*
 * Reads the repository's key property without suspending and returns it unchanged as the clipboard
 * ID.
 */
package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class GetClipBoardIdUseCase(
    private val repository: FavoritesRepository
){

    operator fun invoke(): String{
        return repository.key
    }
}
