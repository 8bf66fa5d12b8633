/*
 * Layout callback that writes an options field's vertical offset from the root layout, cut to a
 * whole pixel count, into its touchCount state.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class OptionsFieldPositionListener(
    private val options: AddOpinionFormUI.Field.Options
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        options.touchCount.value = coordinates.positionInRoot().y.toInt()
    }
}
