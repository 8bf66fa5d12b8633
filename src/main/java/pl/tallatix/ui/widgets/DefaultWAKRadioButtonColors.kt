/*
 * Supplies the radio button's color from four fixed colors through WAKRadioButtonColors.
 * colorState picks a target color from the enabled, selected and pressed flags and returns it as
 * State, either animated or set at once. equals and hashCode cover all four colors.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The colours WAKRadioButton builds by default.
 */
@Immutable
internal class DefaultWAKRadioButtonColors(
    val checkedColor: Color,
    val uncheckedColor: Color,
    val disabledUncheckedColor: Color,
    val disabledCheckedColor: Color
) : WAKRadioButtonColors {
    @Composable
    override fun colorState(enabled: Boolean, selected: Boolean, pressed: Boolean): State<Color> {
        // Branch order matters here. The pressed-and-unselected test comes before the enabled
        // check, so enabled=false, pressed=true, selected=false gives disabledCheckedColor.
        // Enabled=false with selected=true gives disabledUncheckedColor.
        val target = if (pressed && !selected) {
            disabledCheckedColor
        } else if (!enabled) {
            disabledUncheckedColor
        } else if (!selected) {
            uncheckedColor
        } else {
            checkedColor
        }

        // Only enabled states animate, over 100 ms. Disabled states switch at once.
        return if (enabled) {
            animateColorAsState(target, tween(durationMillis = 100))
        } else {
            rememberUpdatedState(target)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultWAKRadioButtonColors

        if (checkedColor != other.checkedColor) return false
        if (uncheckedColor != other.uncheckedColor) return false
        if (disabledUncheckedColor != other.disabledUncheckedColor) return false
        if (disabledCheckedColor != other.disabledCheckedColor) return false

        return true
    }

    /**
     * Combines all four colors with the factor 31, using the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = checkedColor.hashCode()
        result = 31 * result + uncheckedColor.hashCode()
        result = 31 * result + disabledUncheckedColor.hashCode()
        result = 31 * result + disabledCheckedColor.hashCode()
        return result
    }
}
