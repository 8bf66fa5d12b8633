/*
 * Stores a layout's horizontal position relative to the root into a shared int state each time new
 * coordinates arrive. Because roundToInt rounds ties upward, an x of 12.5 is stored as 13.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

class XOffsetCoordinatesListener(
    private val xOffsetState: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        xOffsetState.intValue = coordinates.positionInRoot().x.roundToInt()
    }
}
