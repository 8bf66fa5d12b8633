/*
 * Holds nine fixed colors for a switch and hands them out through the SwitchColors interface.
 * thumbColor and trackColor each pick one of four colors from the enabled and checked flags and
 * wrap it in State. iconColor returns the border color directly. equals and hashCode cover all
 * nine colors, so two instances built from the same colors are equal.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a switch in different states.
 */
@Immutable
class DefaultSwitchColors(
    val checkedTrackColor: Color,
    val checkedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedThumbColor: Color,
    val disabledUncheckedTrackColor: Color,
    val disabledUncheckedThumbColor: Color,
    val disabledCheckedTrackColor: Color,
    val disabledCheckedThumbColor: Color,
    val borderColor: Color
): SwitchColors {
    /**
     * Enabled is tested first, then checked: enabled and unchecked gives uncheckedThumbColor,
     * while disabled and checked gives disabledCheckedThumbColor. rememberUpdatedState keeps one
     * State across recompositions and updates its value instead of building a new one.
     */
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                if (checked) checkedThumbColor else uncheckedThumbColor
            } else {
                if (checked) disabledCheckedThumbColor else disabledUncheckedThumbColor
            }
        )
    }

    /**
     * Makes the same two-flag choice as thumbColor, over the four track colors.
     */
    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                if (checked) checkedTrackColor else uncheckedTrackColor
            } else {
                if (checked) disabledCheckedTrackColor else disabledUncheckedTrackColor
            }
        )
    }

    /**
     * The result does not depend on the enabled or checked state.
     */
    @Composable
    override fun iconColor(): Color {
        return borderColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultSwitchColors

        if (checkedTrackColor != other.checkedTrackColor) return false
        if (checkedThumbColor != other.checkedThumbColor) return false
        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (disabledUncheckedTrackColor != other.disabledUncheckedTrackColor) return false
        if (disabledUncheckedThumbColor != other.disabledUncheckedThumbColor) return false
        if (disabledCheckedTrackColor != other.disabledCheckedTrackColor) return false
        if (disabledCheckedThumbColor != other.disabledCheckedThumbColor) return false
        if (borderColor != other.borderColor) return false

        return true
    }

    /**
     * Folds in each color in field order with the factor 31, using the same fields that equals
     * compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = checkedTrackColor.hashCode()
        result = 31 * result + checkedThumbColor.hashCode()
        result = 31 * result + uncheckedTrackColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + disabledUncheckedTrackColor.hashCode()
        result = 31 * result + disabledUncheckedThumbColor.hashCode()
        result = 31 * result + disabledCheckedTrackColor.hashCode()
        result = 31 * result + disabledCheckedThumbColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        return result
    }
}
