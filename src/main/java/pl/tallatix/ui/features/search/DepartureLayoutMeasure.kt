/*
 * Measures a single child with room for 32dp more width than it is offered, reports the child's
 * own size, and places the child through PlaceLayout.
 */
package pl.tallatix.ui.features.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object DepartureLayoutMeasure : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // For example, at a density of 2, a maxWidth of 1000px lets the child measure up to
        // 1064px.
        val layoutWidth = constraints.maxWidth
        // let the content grow 32dp wider than the incoming constraints allow
        val rawPlaceable = measurable.measure(
            constraints.copy(
                maxWidth = with(scope) { 32.dp.roundToPx() } + layoutWidth
            )
        )
        return scope.layout(rawPlaceable.width, rawPlaceable.height, mapOf(), PlaceLayout(rawPlaceable))
    }
}
