/*
 * Layout callback that copies the measured width and height in pixels into a Size state for other
 * code to read.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates

class MeasureFieldSize(private val sizeState: MutableState<Size>) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // The integer pixel sizes become floats, so a 300 by 56 node is stored as Size(300f, 56f).
        sizeState.value = Size(layoutCoordinates.size.width.toFloat(), layoutCoordinates.size.height.toFloat())
    }
}
