/*
 * Takes the field's position in the root layout, moves it right by the medium padding and down by
 * 40 dp, and stores the result in shared state.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import pl.tallatix.ui.theme.Paddings

class SuggestionOffsetCalculator(
    private val density: Density,
    private val offsetState: MutableState<IntOffset>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coords: LayoutCoordinates) {
        // Each part is rounded to whole pixels: an x of 100.6 px with a 16 px padding gives 117.
        offsetState.value = IntOffset(
            coords.positionInRoot().x.roundToInt() + with(density) { Paddings.medium.roundToPx() },
            coords.positionInRoot().y.roundToInt() + with(density) { 40.dp.roundToPx() }
        )
    }
}
