/*
 * Scrolls to a node's rounded vertical position in the root, then calls onReached once the
 * suspending scroll returns.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

internal fun ScrollToOffsetEffect(
    scrollState: ScrollState,
    coordinates: LayoutCoordinates,
    onReached: () -> Unit
): suspend () -> Unit = object : suspend () -> Unit {
    override suspend fun invoke() {
        val y = coordinates.positionInRoot().y.roundToInt()
        // A y of 412.6 becomes 413, and ScrollState clamps any target outside 0 to maxValue.
        scrollState.scrollTo(y)
        onReached()
    }
}
