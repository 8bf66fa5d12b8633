/*
 * Launches an animated scroll to a stored pixel offset in a coroutine, so the click handler
 * returns without waiting.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToOffsetAction(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val offsetState: MutableIntState
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // The offset is read on each invocation rather than at construction, so later layout
            // updates are used.
            scrollState.animateScrollTo(offsetState.intValue)
        }
    }
}
