package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Colors for WAKCheckbox
 */
@Stable
interface WAKCheckboxColors {

    /**
     * Checkbox box color
     */
    @Composable
    fun boxColor(
        enabled: Boolean,
        state: ToggleableState
    ): State<Color>

    /**
     * Checkbox checkmark color
     */
    @Composable
    fun checkmarkColor(state: ToggleableState): State<Color>

    /**
     * Checkbox border color
     */
    @Composable
    fun borderColor(
        enabled: Boolean,
        checked: Boolean,
        state: ToggleableState,
    ): State<Color>
}
