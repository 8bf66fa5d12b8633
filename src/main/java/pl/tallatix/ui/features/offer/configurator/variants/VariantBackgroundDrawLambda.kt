package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.ui.geometry.CornerRadiusKt
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

/**
 * Draws a rounded rectangle behind a variant in the color passed as a packed Long.
 */
internal class VariantBackgroundDrawLambda(
    @JvmField val color: Long
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {

    override fun invoke(drawBehind: DrawScope) {
        val radius = drawBehind.O0(8)
        val cornerRadius = CornerRadiusKt.CornerRadius(radius, radius)
        // Rounded background shifted to the right
        val offset = OffsetKt.Offset(drawBehind.O0(16), 0.0f)
        DrawScope.v1(drawBehind, color, offset, 0L, cornerRadius, null, 244)
    }
}
