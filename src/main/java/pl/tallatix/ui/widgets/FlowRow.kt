/*
 * Lays out children left to right in rows and starts a new row when the next child, plus
 * horizontal spacing, would pass the maximum width. Rows stack top to bottom with vertical spacing
 * between them. Measuring first builds a list of MeasuredRow entries, each holding its placeables,
 * their summed width and the tallest height. The layout then takes the widest row and the total
 * height, both clamped to the constraints. Placement then offsets each row by the chosen
 * horizontal alignment.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) = Layout(
    content = content,
    modifier = modifier,
    measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val hspacing = horizontalSpacing.roundToPx()
            val vspacing = verticalSpacing.roundToPx()
            val rows: MutableList<MeasuredRow> = mutableListOf()
            // A zero minimum width lets each child take its natural width instead of being
            // stretched to a forced minimum.
            val shrinkedConstraints = constraints.copy(
                minWidth = 0
            )
            // Items go into the last row while they fit in the max width, otherwise a new row starts
            measurables.forEach {
                val lastOrNull = rows.lastOrNull()
                val placeableOfIt = it.measure(shrinkedConstraints)
                // The first child always opens a row. For example, with max width 100, spacing 8
                // and a row 60 wide, a 30-wide child fits (98), but a 40-wide child (108) starts a
                // new row.
                if (lastOrNull == null ||
                    (lastOrNull.width + hspacing + placeableOfIt.width <= constraints.maxWidth)
                ) {
                    lastOrNull?.let { row ->
                        row.items.add(placeableOfIt)
                        row.width += hspacing + placeableOfIt.width
                        row.height = row.height.coerceAtLeast(placeableOfIt.height)
                    } ?: run {
                        rows += MeasuredRow(
                            items = mutableListOf(placeableOfIt),
                            width = placeableOfIt.width,
                            height = placeableOfIt.height
                        )
                    }
                } else {
                    rows += MeasuredRow(
                        items = mutableListOf(placeableOfIt),
                        width = placeableOfIt.width,
                        height = placeableOfIt.height
                    )
                }
            }
            val resWidth = rows.maxOfOrNull { measuredRow ->
                measuredRow.width
            } ?: 0
            // Spacing counts only the gaps between rows. Rows of 20 and 30 with spacing 4 give 54.
            // With no rows, size minus one is -1, so the clamp keeps the height at 0.
            val resHeight = (rows.sumOf { measuredRow ->
                measuredRow.height
            }) + (vspacing * (rows.size - 1)).coerceAtLeast(0)
            // This clamped width is also the reference for the alignment offsets below.
            val layoutWidth = resWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
            return layout(
                width = layoutWidth,
                height = resHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
            ) {
                var top = 0
                rows.forEach { measuredRow ->
                    var left = when (horizontalAlignment) {
                        Alignment.Start -> 0
                        // A 60-wide row in a 100-wide layout starts at 20. Alignments other than
                        // Start, center and End throw while placing.
                        Alignment.CenterHorizontally -> {
                            ((layoutWidth - measuredRow.width) / 2)
                        }
                        Alignment.End -> {
                            layoutWidth - measuredRow.width
                        }
                        else -> throw Exception("unsupported alignment")
                    }
                    measuredRow.items.forEach { placeable ->
                        placeable.place(left, top)
                        left += placeable.width + hspacing
                    }
                    top += vspacing + measuredRow.height
                }
            }
        }
    }
)
