package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

// Remembers the vertical position of the laid out field so the form can scroll to it.
internal fun AnchorWidthCallback(
    anchorWithDp: MutableIntState
): (LayoutCoordinates) -> Unit {
    return {
        // Offset is relative to the parent and truncated to whole pixels, so 123.7 is stored as
        // 123.
        anchorWithDp.intValue = it.positionInParent().y.toInt()
    }
}
