package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

// Remembers where the filter was laid out so it can be scrolled to later.
class FilterOffsetListener(
    private val offsetState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    /**
     * Stores the horizontal root offset, truncated toward zero: 123.7 becomes 123.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetState.intValue = coordinates.positionInRoot().x.toInt()
    }
}
