/*
 * Sets loggedState to the given value, replacing whatever it held.
 */
package pl.tallatix.ui.features.favorite

import kotlinx.coroutines.flow.update

internal fun WishListViewModel.updateLogged(logged: Boolean) {
    loggedState.update { logged }
}
