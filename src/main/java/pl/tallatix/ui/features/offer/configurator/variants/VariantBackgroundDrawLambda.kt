package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a rounded rectangle behind a variant in the given color.
 */
internal class VariantBackgroundDrawLambda(
    val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope) {
        val radius = with(drawBehind) { 8.dp.toPx() }
        val cornerRadius = CornerRadius(radius, radius)
        // Rounded background shifted to the right
        val offset = Offset(with(drawBehind) { 16.dp.toPx() }, 0.0f)
        drawBehind.drawRoundRect(color = color, topLeft = offset, cornerRadius = cornerRadius)
    }
}
