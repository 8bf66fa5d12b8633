/*
 * Animates the given scroll state back to the top, launching in the scope because the animation
 * suspends.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopAction(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            scrollState.animateScrollTo(0)
        }
    }
}
