/*
 * Keyboard action for the first range box that drops focus when the user confirms input.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/** "Done" on the "od" box clears focus. */
internal class TwoInputFromDone(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> kotlin.Unit {
    /**
     * Passing true forces focus to clear, and the action scope is not used.
     */
    override fun invoke(it: KeyboardActionScope) { focusManager.clearFocus(true) }
}
