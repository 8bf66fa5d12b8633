/*
 * Size listener that passes only the measured height to the callback and ignores the width.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.ui.unit.IntSize

internal class ToolbarHeightListener(private val onHeightChanged: Function1<Int, Unit>) : Function1<IntSize, Unit> {
    override operator fun invoke(intSize: IntSize) {
        val height = intSize.height
        onHeightChanged(height)
    }
}
