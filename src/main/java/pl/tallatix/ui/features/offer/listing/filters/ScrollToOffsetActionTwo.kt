/*
 * Launches an animated scroll to the stored pixel offset in the given coroutine scope, returning
 * to the caller at once.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToOffsetActionTwo(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val offsetState: MutableIntState
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // The target comes from the offset state at call time, so a position recorded after
            // construction is honoured.
            scrollState.animateScrollTo(offsetState.intValue)
        }
    }
}
