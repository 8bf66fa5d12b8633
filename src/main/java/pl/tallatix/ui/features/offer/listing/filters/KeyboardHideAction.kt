/*
 * Hides the software keyboard when invoked, and does nothing if no controller was supplied.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : () -> Unit {

    override fun invoke() {
        controller?.hide()
    }
}
