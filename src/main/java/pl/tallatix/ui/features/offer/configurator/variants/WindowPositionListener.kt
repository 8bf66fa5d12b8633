/*
 * Writes a laid-out element's horizontal position in the window into shared int state, so other
 * code can read it as a whole pixel.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.roundToInt

internal class WindowPositionListener(
    private val positionState: MutableIntState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val positionInWindow = coordinates.positionInWindow()
        // roundToInt picks the nearest integer, so an x of 12.6 is stored as 13; y is dropped.
        val x: Int = positionInWindow.x.roundToInt()
        positionState.intValue = x
    }
}
