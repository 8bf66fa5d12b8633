package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * UI event handler that stores the offset of the laid-out element for later scrolling
 */
class XOffsetUpdater(
    private val xOffsetState: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Truncated toward zero when stored, so 120.7 px becomes 120.
        xOffsetState.intValue = coordinates.positionInRoot().x.toInt()
    }
}
