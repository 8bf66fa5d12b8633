package pl.tallatix.ui.features.opinions.add

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class TextAreaPositionListener(private val area: AddOpinionFormUI.Field.TextArea) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the field's y position in the root, in pixels truncated to an integer.
        area.touchCount.intValue = coordinates.positionInRoot().y.toInt()
    }
}
