/*
 * Paints a rounded highlight in the given color under a chip's content while the chip is pressed;
 * the instance reads a pressed State, collected from the interaction source, on each draw.
 */
@file:Suppress("DEPRECATION_ERROR")

package pl.tallatix.ui.widgets

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A custom indication that shows when the chip is pressed
 */
internal class WAKChipPressIndication(
    private val color: Color
) : Indication {

    /**
     * Taken from a top-level cornerRadius number in this package and read as dp.
     */
    private val cornerRadius: Dp = pl.tallatix.ui.widgets.cornerRadius.dp

    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val pressed = interactionSource.collectIsPressedAsState()
        // Keyed on the source alone; the captured State keeps updating, so presses redraw without
        // a new instance.
        return remember(interactionSource) { DefaultIndicationInstance(pressed) }
    }

    private inner class DefaultIndicationInstance(
        private val isPressed: State<Boolean>
    ) : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            if (isPressed.value) {
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadius.toPx())
                )
            }
            // Called after the highlight so the content paints on top of it, whether pressed or
            // not.
            drawContent()
        }
    }
}
