/*
 * Closes the menu by setting the shared menuOpen state to false.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState

internal class WishListBoxDismissMenu(
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
    }
}
