/*
 * Compose measure policy that lets a single child overflow its parent horizontally, then places
 * the child without any offset.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Measures the content 32dp wider than the parent allows and places it at the origin
object ZeroOffsetMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override operator fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        return with(scope) {
            // Only maxWidth is widened; minWidth and the height limits pass through unchanged.
            // Example: at density 2.5, 32dp becomes 80px, so a 360px limit grows to 440px.
            measurable
                .measure(
                    constraints.copy(maxWidth = 32.dp.roundToPx() + constraints.maxWidth),
                )
                .let {
                    // The reported size is the child's own measured size, which may exceed the
                    // parent's maxWidth. Placing the child at (0, 0) with zero z-index means any
                    // overflow extends past the right edge.
                    layout(
                        width = it.width,
                        height = it.height,
                    ) {
                        it.place(0, 0, 0f)
                    }
                }
        }
    }
}
