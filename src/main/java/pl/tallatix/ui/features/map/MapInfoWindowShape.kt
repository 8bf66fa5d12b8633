/*
 * Draws the info-window outline clockwise: top edge, top-right corner, right edge, bottom-right
 * corner, then the arrow, bottom edge, bottom-left corner, left edge and top-left corner. The body
 * ends at height − bubbleGap − arrowHeight. The arrow drops bubbleGap below that to its tip,
 * leaving an empty strip of arrowHeight beneath. Example at density 1 with size 200×100 and
 * cornerRadius 8: the body bottom is y=90, the arrow base runs from x=112 to x=88, and the tip is
 * at (100,96). Corners and arrow only fit without overlapping when the width is at least
 * 2·cornerRadius + 24dp.
 */
package pl.tallatix.ui.features.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Shape used for the map info window: a rounded rectangle with a downward-pointing
 * triangular arrow at the bottom centre.
 */
class MapInfoWindowShape(private val cornerRadius: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The dp values are converted with the density passed in, but cornerRadius is used as
        // pixels unchanged.
        val bubbleGap = with(density) { MapInfoWindowShape.bubbleGap.toPx() }
        val arrowHalfWidth = with(density) { 12.dp.toPx() }
        val arrowHeight = with(density) { MapInfoWindowShape.arrowHeight.toPx() }

        return Outline.Generic(Path().apply {
            reset()
            // The path starts where the top-left arc ends, so close() meets the arc cleanly.
            moveTo(cornerRadius, 0f)

            //Upper side
            lineTo(size.width - cornerRadius, 0f)

            //Top right corner
            arcTo(
                rect = Rect(
                    offset = Offset(size.width - (2 * cornerRadius), 0f),
                    size = Size(2 * cornerRadius, 2 * cornerRadius),
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            //Right edge + bottom right corner
            lineTo(size.width, size.height - cornerRadius - bubbleGap - arrowHeight)
            // Compose measures arc angles clockwise from three o'clock with y pointing down, so 0°
            // to 90° sweeps from the right side to the bottom.
            arcTo(
                rect = Rect(
                    offset = Offset(
                        x = size.width - (2 * cornerRadius),
                        y = size.height - (2 * cornerRadius) - bubbleGap - arrowHeight
                    ),
                    size = Size(2 * cornerRadius, 2 * cornerRadius)
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            //Arrow
            lineTo(
                x = (size.width / 2) + arrowHalfWidth,
                y = size.height - bubbleGap - arrowHeight,
            )
            // The tip sits arrowHeight above the bottom, directly under the horizontal centre.
            lineTo(
                x = size.width / 2,
                y = size.height - arrowHeight,
            )
            lineTo(
                x = (size.width / 2) - arrowHalfWidth,
                y = size.height - bubbleGap - arrowHeight,
            )

            // The bottom edge resumes after the arrow base and stops where the bottom-left arc
            // begins.
            lineTo(cornerRadius, size.height - bubbleGap - arrowHeight)

            //Bottom side + bottom left corner
            arcTo(
                rect = Rect(
                    offset = Offset(
                        x = 0f,
                        y = size.height - (2 * cornerRadius) - bubbleGap - arrowHeight
                    ),
                    size = Size(2 * cornerRadius, 2 * cornerRadius)
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(0f, cornerRadius)

            //Top left corner
            arcTo(
                rect = Rect(
                    offset = Offset(0f, 0f),
                    size = Size(2 * cornerRadius, 2 * cornerRadius)
                ),
                startAngleDegrees = -180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // close() adds the short segment from the end of the top-left arc back to the starting
            // point.
            close()
        })
    }

    companion object {
        // The gap between the bubble body and the arrow tip, and the empty strip below the tip.
        val bubbleGap = 6.dp
        val arrowHeight = 4.dp
    }
}
