/*
 * Records the y coordinate of the node's position in root, with toInt dropping any fraction, into
 * measuredWidth on each call.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

private class FaqFormWidthMeasureAlt(
    private val measuredWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        measuredWidth.intValue = coords.positionInRoot().y.toInt()
    }
}
