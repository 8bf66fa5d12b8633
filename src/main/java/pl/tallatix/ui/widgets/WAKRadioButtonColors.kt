package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the color used by a WAK radio button in different states.
 */
@Stable
interface WAKRadioButtonColors {
    /**
     * Represents the color used for a radio button's primary content depending on
     * [enabled], [selected] and [pressed].
     *
     * @param enabled whether the button is enabled
     * @param selected whether the button is selected
     * @param pressed whether the button is currently pressed
     */
    @Composable
    fun colorState(enabled: Boolean, selected: Boolean, pressed: Boolean): State<Color>
}
