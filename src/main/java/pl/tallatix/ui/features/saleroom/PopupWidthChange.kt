/*
 * Size-change callback that converts the measured pixel width to Dp with the given density and
 * stores it in the state; the height is ignored.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

private class PopupWidthChange(
    private val density: Density,
    private val state: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.value = with(density) { size.width.toDp() }
    }

}
