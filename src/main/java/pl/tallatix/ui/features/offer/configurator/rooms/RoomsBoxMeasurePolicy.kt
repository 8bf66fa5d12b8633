/*
 * Supplies a measure policy for a single child: the child is measured with widened constraints,
 * the layout takes the child's own measured size, and the child is placed at the top-left. Only
 * the maximum width changes, so the minimum width and the height limits pass through untouched.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Measures the content with a max width 32dp larger than the incoming one.
val roomsBoxMeasurePolicy: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val paddingForCustomPager = 32.dp.roundToPx()
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = constraints.maxWidth + paddingForCustomPager
            )
        )
        layout(
            width = placeable.width,
            height = placeable.height
        ) {
            // With no offset, the child's left edge lines up with the layout's left edge.
            placeable.place(0, 0)
        }
    }
