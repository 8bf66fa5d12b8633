package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

// Remembers where the filter was laid out so it can be scrolled to later.
class FilterOffsetListener(
    private val offsetState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    /**
     * Stores the vertical offset within the parent, truncated toward zero: 123.7 becomes 123.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetState.intValue = coordinates.positionInParent().y.toInt()
    }
}
