/*
 * A layout measure function that lets its single child measure 32dp wider than the parent's
 * maxWidth, then reports the child's own size and places it at the origin through
 * OfferOpinionsBoxPlacement.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class OfferOpinionsBoxMeasure: (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Widens the available width by 32dp
        val maxWidth: Int = with(scope) {
            // The dp value becomes pixels with the scope's density. For example, at density 2 and
            // a maxWidth of 300px, the new limit is 64 + 300 = 364px.
            32.dp.roundToPx() + constraints.maxWidth
        }
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = maxWidth
            )
        )
        // The reported size is the child's measured size, which may be wider than the incoming
        // maxWidth. No alignment lines are passed.
        return scope.layout(placeable.width, placeable.height, emptyMap(), OfferOpinionsBoxPlacement(placeable))
    }

}
