/*
 * Layout callback that records a field's vertical offset from the root layout in whole pixels.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

class MeasureFieldPosition(private val positionState: MutableIntState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // toInt truncates toward zero, so an offset of 120.7 is stored as 120.
        positionState.intValue = coordinates.positionInRoot().y.toInt()
    }
}
