/*
 * Placement block that places the measured child at offset (0, 0), with no shift.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.ui.layout.Placeable

internal class PlaceablePlacement(private val placeable: Placeable) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
