/*
 * No-argument action that asks the account view model to load the user data.
 */
package pl.tallatix.ui.features.menu.account

internal class LoadUserDataAction(private val model: AccountViewModel) : () -> Unit {

    override fun invoke() {
        model.loadUserData()
    }
}
