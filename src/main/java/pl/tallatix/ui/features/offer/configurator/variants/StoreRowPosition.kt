/*
 * Layout callback that writes a node's vertical position in the window, rounded to the nearest
 * pixel (123.6 becomes 124), into the given int state.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import kotlin.math.roundToInt

internal class StoreRowPosition(
    private val position: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinate: LayoutCoordinates) {
        position.intValue = coordinate.positionInWindow().y.roundToInt()
    }
}
