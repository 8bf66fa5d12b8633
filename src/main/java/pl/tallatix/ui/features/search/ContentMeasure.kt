/*
 * Measures one child with its maximum width widened by 32dp, leaving every other constraint
 * unchanged, and places it at the top-left; it holds no state, so one instance serves every
 * layout.
 */
package pl.tallatix.ui.features.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Lets the content grow 32dp wider than the incoming max width.
internal object ContentMeasure : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult = with(scope) {
        val width = constraints.maxWidth
        val constrainedWidth = constraints.copy(
            maxWidth = width + 32.dp.roundToPx(),
        )
        val placeable = measurable.measure(constrainedWidth)
        // Compose clamps a reported size above the incoming maximum and centres the excess, so a
        // child 32dp too wide overhangs by 16dp on each side.
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
