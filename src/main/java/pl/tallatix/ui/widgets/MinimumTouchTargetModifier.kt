package pl.tallatix.ui.widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

/**
 * Defines a [LayoutModifier] such that it ensures the layout node below it always has at least
 * [minimumSize] size. This does not affect the drawing, only the minimum allowed size.
 */
internal class MinimumTouchTargetModifier(private val minimumSize: DpSize) : LayoutModifier {
    /**
     * Equality depends only on minimumSize, so instances with equal sizes compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinimumTouchTargetModifier ?: return false
        return minimumSize == otherModifier.minimumSize
    }

    /**
     * Uses the same field as equals to keep hashing consistent.
     */
    override fun hashCode(): Int {
        return minimumSize.hashCode()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The child is measured with the incoming constraints unchanged. Only the reported size
        // grows.
        val placeable = measurable.measure(constraints)
        val width = maxOf(placeable.width, minimumSize.width.roundToPx())
        val height = maxOf(placeable.height, minimumSize.height.roundToPx())
        return layout(width, height) {
            // The child is centred in the enlarged box. With 48 px and a 29 px child, the offset
            // is 19 / 2 = 9.5, which rounds to 10.
            placeable.place(
                ((width - placeable.width) / 2f).roundToInt(),
                ((height - placeable.height) / 2f).roundToInt()
            )
        }
    }
}

/**
 * Grows the touch target to the platform's minimum (48dp), as Material does for its own controls.
 */
internal fun Modifier.minimumTouchTargetSize(): Modifier = composed {
    MinimumTouchTargetModifier(LocalViewConfiguration.current.minimumTouchTargetSize)
}
