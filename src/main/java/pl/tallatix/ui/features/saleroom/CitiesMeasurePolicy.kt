/*
 * Measures a single child and lets it be up to 32.dp wider than the parent allows, then sizes the
 * layout to exactly the child's width and height.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

private val CitiesMeasurePolicy: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val childConstraints =
            // Lets the content grow 32.dp wider than the incoming bound.
            constraints.copy(maxWidth = constraints.maxWidth + 32.dp.roundToPx())
        val placeable = measurable.measure(childConstraints)
        val width = placeable.width
        val height = placeable.height
        layout(width, height) {
            // place does not mirror in right-to-left layouts, so any extra width always spills
            // past the right edge.
            placeable.place(0, 0)
        }
    }
