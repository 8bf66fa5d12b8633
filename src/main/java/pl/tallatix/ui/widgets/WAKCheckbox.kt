/*
 * Draws checkboxes in the app's colours. The two-state checkbox is built on the tri-state one. The
 * tri-state one wraps Material's TriStateCheckbox and adapts WAKCheckboxColors to Material's
 * CheckboxColors.
 */
package pl.tallatix.ui.widgets

import androidx.compose.material.CheckboxColors
import androidx.compose.material.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * A two-state checkbox in the app's colours; a null onCheckedChange makes it display-only.
 */
@Composable
fun WAKCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: WAKCheckboxColors = WAKCheckboxDefaults.colors(),
) {
    // ToggleableState(checked) gives On for true and Off for false. A click reports the opposite
    // value, so checked = true calls onCheckedChange(false). A null callback stays null.
    WAKTriStateCheckbox(
        state = ToggleableState(checked),
        onClick = onCheckedChange?.let { { it(!checked) } },
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    )
}

/**
 * Material's TriStateCheckbox drawn with [WAKCheckboxColors]; a null onClick makes it display-only.
 */
@Composable
fun WAKTriStateCheckbox(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: WAKCheckboxColors = WAKCheckboxDefaults.colors(),
) {
    // The adapter object is created again on every composition, and each colour call is forwarded
    // to colors.
    TriStateCheckbox(
        state = state,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = object : CheckboxColors {
            @Composable
            override fun checkmarkColor(state: ToggleableState): State<Color> = colors.checkmarkColor(state)

            @Composable
            override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = colors.boxColor(enabled, state)

            // WAKCheckboxColors.borderColor takes an extra middle argument, and it is always
            // passed false from here.
            @Composable
            override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> =
                colors.borderColor(enabled, false, state)
        },
    )
}
