/*
 * Stores a layout's horizontal position in the root into an int state, dropping the fraction: x =
 * 12.7 gives 12.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class OffsetReporter(private val offsetState: MutableIntState) : (LayoutCoordinates) -> Unit {
    override fun invoke(it : LayoutCoordinates) {
        offsetState . intValue = it . positionInRoot() . x . toInt()
    }
}
