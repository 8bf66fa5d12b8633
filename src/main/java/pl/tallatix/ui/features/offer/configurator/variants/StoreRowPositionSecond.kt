/*
 * Stores the top edge of a laid-out node, measured in window coordinates and rounded (40.5 becomes
 * 41), overwriting the held int state.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import kotlin.math.roundToInt

internal class StoreRowPositionSecond(
    private val position: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinate: LayoutCoordinates) {
        position.intValue = coordinate.positionInWindow().y.roundToInt()
    }
}
