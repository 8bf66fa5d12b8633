/*
 * A placement block that puts the one measured child at the top-left corner with a z-index of
 * zero.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.ui.layout.Placeable

internal class OfferOpinionsBoxPlacement(
    private val placeable: Placeable,
): (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0, 0f)
        }
    }

}
