/*
 * Measures a single child with a widened maximum width, places it at the left edge, and reports
 * the child's own size as the layout size.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Suppress("MagicNumber")
internal object TabsMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Lets the tabs measure 32dp wider than the incoming maximum width.
        val placeable = measurable.measure(
            with(measureScope) {
                // Only maxWidth changes. At density 2, 32dp is 64px, so a 1000px limit becomes
                // 1064px, while the minimums and height limits pass through unchanged.
                Constraints(
                    minWidth = constraints.minWidth,
                    maxWidth = constraints.maxWidth + 32.dp.roundToPx(),
                    minHeight = constraints.minHeight,
                    maxHeight = constraints.maxHeight
                )
            }
        )
        // Placing the child at (0, 0) means any extra width extends past the right side.
        return measureScope.layout(
            width = placeable.width,
            height = placeable.height
        ) { placeable.place(0, 0) }
    }
}
