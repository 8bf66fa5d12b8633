/*
 * Places the one measured child at the origin, with no offset and zIndex 0.
 */
package pl.tallatix.ui.features.search

import androidx.compose.ui.layout.Placeable

internal class PlaceLayout(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0, 0F) }
    }
}
