/*
 * Returns a draw lambda that outlines the whole drawing area with a rounded rectangle. It uses the
 * given stroke width, path effect and colour.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * The colour arrives as the packed ULong value of a Compose Color. The 8 dp corner radius is
 * turned into pixels with the current density each time the lambda draws.
 */
@Composable
internal inline fun PhotosBorderDraw(
    strokeWidth: Float,
    pathEffect: PathEffect,
    color: ULong,
): DrawScope.() -> Unit = {
    val radius = 8.dp.toPx()
    drawRoundRect(
        color = Color(color),
        style = Stroke(
            width = strokeWidth,
            pathEffect = pathEffect,
        ),
        cornerRadius = CornerRadius(radius, radius),
    )
}
