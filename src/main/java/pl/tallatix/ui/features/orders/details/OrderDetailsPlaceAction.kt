/*
 * Places the wrapped placeable at its parent's origin, offset 0, 0, inside the given placement
 * scope.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

internal class OrderDetailsPlaceAction(
    private val placeable: Placeable,
) : Function1<PlacementScope, Unit> {

    override fun invoke(scope: PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
