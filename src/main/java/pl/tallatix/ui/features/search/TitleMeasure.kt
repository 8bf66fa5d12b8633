/*
 * Works like ContentMeasure: measures one child with 32dp more maximum width, with the minimum
 * width and both height limits unchanged, and places it at the top-left.
 */
package pl.tallatix.ui.features.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Lets the content grow 32dp wider than the incoming max width.
internal object TitleMeasure :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ) = with(scope) {
        val width = constraints.maxWidth
        val constrainedWidth = constraints.copy(
            maxWidth = width + 32.dp.roundToPx(),
        )
        val placeable = measurable.measure(constrainedWidth)
        // The reported size may exceed the incoming maximum; Compose clamps it and centres the
        // overflow.
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
