package pl.tallatix.ui.widgets

import androidx.compose.ui.layout.Placeable

/**
 * A mutable row accumulator: the width is the item widths plus the gaps, and the height is the
 * tallest item.
 */
internal data class MeasuredRow(
    val items: MutableList<Placeable>,
    var width: Int,
    var height: Int
)
