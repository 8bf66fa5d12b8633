/*
 * Flips a shared Boolean expansion state on each call, so repeated clicks alternate between open
 * and closed.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState

class ExpandToggleAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
