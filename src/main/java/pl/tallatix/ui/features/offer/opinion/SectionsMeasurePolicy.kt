/*
 * Supplies a single-child measure function that allows the sections content to exceed its parent's
 * max width.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Measures the content with its max width widened by 32 dp and places it at the origin.
 */
internal class SectionsMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult = with(scope) {
        // Min width and the height bounds stay as given. For example, a 720 px max width at
        // density 3 becomes 816 px, since 32 dp is 96 px.
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = constraints.maxWidth + 32.dp.roundToPx(),
            ),
        )
        // The reported size is the child's measured size, which can be wider than the original
        // constraint.
        layout(width = placeable.width, height = placeable.height) {
            placeable.place(x = 0, y = 0)
        }
    }
}
