/*
 * Adapts the view model's openRegisterPage call into a plain () -> Unit callback.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.features.favorite.WishListViewModel

internal class LoginSectionOpenRegister(private val model: WishListViewModel) : () -> Unit {
    override fun invoke() {
        model.openRegisterPage()
    }
}
