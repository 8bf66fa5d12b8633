/*
 * onSizeChanged callback that stores the measured width, in pixels, into shared state and ignores
 * the height.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class WidthCapture(
    private val widthState: MutableIntState,
) : (IntSize) -> Unit {
    override operator fun invoke(size: IntSize) {
        widthState.intValue = size.width
    }
}
