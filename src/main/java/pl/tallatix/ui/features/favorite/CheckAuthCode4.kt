/*
 * Marks the user logged in only if the use case returns without throwing.
 */
package pl.tallatix.ui.features.favorite

import kotlinx.coroutines.flow.update

internal suspend fun WishListViewModel.checkAuthCodeOperation(code: String) {
    checkAuthCodeUseCase.execute(code)
    loggedState.update { true }
}
