package pl.tallatix.ui.features.offer.listing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Measures an offer item with its max width capped by the available width plus 32dp.
 */
internal object OfferItemMeasure : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The result is in pixels, so the 32dp margin below is converted with roundToPx before
        // adding.
        val imageWidth = constraints.maxWidth
        // Allow the content to extend 32dp beyond the available width.
        val placeable =
            measurable.measure(
                constraints.copy(
                    maxWidth = with(scope) { 32.dp.roundToPx() } + imageWidth,
                ),
            )
        // For example, an available width of 100px at density 2 gives maxWidth 164px.
        return scope.layout(placeable.width, placeable.height, placementBlock = PlaceablePlacement(placeable))
    }
}
