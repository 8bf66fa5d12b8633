/*
 * Adapts the view model's openLoginScreen call into a plain () -> Unit callback.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.features.favorite.WishListViewModel

internal class LoginSectionOpenLogin(private val model: WishListViewModel) : () -> Unit {
    override fun invoke() {
        model.openLoginScreen()
    }
}
