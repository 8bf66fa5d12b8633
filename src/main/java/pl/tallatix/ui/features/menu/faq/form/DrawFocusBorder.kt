/*
 * Draw callback that strokes a rounded rectangle over the whole draw area with the given color,
 * stroke width and path effect.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DrawFocusBorder(
    private val strokeWidth: Float,
    private val pathEffect: PathEffect,
    private val color: Color
    ) : (DrawScope) -> Unit {
    /**
     * The corner radius is fixed at 8 dp, converted to pixels with the scope's density, for
     * example 16 px at density 2.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        // With no size given, the rectangle covers the scope's full size, and the stroke is
        // centered on its edge.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth,
                pathEffect = pathEffect,
                cap = StrokeCap.Butt,
                join = StrokeJoin.Miter
            ),
            cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx())
        )

    }
}
