/*
 * Custom layout measure step. It takes the child's maximum intrinsic height at the incoming max
 * width, adds 32dp to it as the new max width, measures the child under those constraints and
 * sizes the layout to the result. For example, a 400px intrinsic height at density 2 gives a max
 * width of 464px.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object OrderDetailsLayoutMeasure :
  (MeasureScope, Measurable, Constraints) -> MeasureResult {
  override fun invoke(
      measureScope: MeasureScope,
      measurable: Measurable,
      constraints: Constraints
  ): MeasureResult {
    val layoutHeight = measurable.maxIntrinsicHeight(constraints.maxWidth)

    // Widen the allowed width by 32dp
    val placeable =
        measurable.measure(
            constraints.copy(
                maxWidth = layoutHeight + measureScope.run { 32f.dp.roundToPx() }))

    // No alignment lines are reported, and placing the measured child is left to
    // OrderDetailsPlaceAction.
    return measureScope.layout(
        width = placeable.width,
        height = placeable.height,
        alignmentLines = emptyMap(),
        placementBlock = OrderDetailsPlaceAction(placeable),
    )
  }
}
