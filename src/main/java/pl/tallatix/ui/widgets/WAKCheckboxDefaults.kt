/*
 * Supplies the default checkbox color set: six theme colors are read on each composition and
 * passed, together with three fully transparent copies, into WAKDefaultCheckboxColors.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.tallatix.ui.theme.WAKColors

object WAKCheckboxDefaults {

    /**
     * Colors for WAKCheckbox
     */
    @Composable
    fun colors(): WAKCheckboxColors = run {
        val boxColorEnabledSelectedAnimY = WAKColors.themeColor24()
        val boxColorEnabledSelectedAnimN = WAKColors.themeColor15()
        val boxColorDisabledSelected1 = WAKColors.themeColor25()
        // This value and the next one read the same theme color, yet they stay separate remember
        // keys and separate arguments.
        val boxColorDisabledSelected2 = WAKColors.themeColor14()
        val boxColorDisabledNotSelected1 = WAKColors.themeColor14()
        val checkmarkColorDisabledSelected = WAKColors.themeColor11()
        // Remembered on all six colors, so the colors object is rebuilt only when one of these
        // theme colors changes.
        remember(
            boxColorEnabledSelectedAnimY,
            boxColorEnabledSelectedAnimN,
            boxColorDisabledSelected1,
            boxColorDisabledSelected2,
            boxColorDisabledNotSelected1,
            checkmarkColorDisabledSelected,
        ) {
            // copy(alpha = 0f) keeps the source color's RGB and only clears its opacity.
            val transparentBoxColorDisabledSelected1 = boxColorDisabledSelected1.copy(alpha = 0f)
            val transparentBoxColorDisabledSelected2 = boxColorEnabledSelectedAnimY.copy(alpha = 0f)
            val transparentBoxColorDisabledNotSelected2 =
                boxColorDisabledSelected2.copy(alpha = 0f)

            // Arguments are positional and must follow the constructor order; three colors are
            // passed twice: AnimY, DisabledSelected2 and DisabledNotSelected1.
            WAKDefaultCheckboxColors(
                boxColorDisabledSelected1,
                transparentBoxColorDisabledSelected1,
                boxColorEnabledSelectedAnimY,
                transparentBoxColorDisabledSelected2,
                boxColorDisabledSelected2,
                transparentBoxColorDisabledNotSelected2,
                boxColorDisabledNotSelected1,
                boxColorEnabledSelectedAnimY,
                boxColorEnabledSelectedAnimN,
                boxColorDisabledSelected2,
                boxColorDisabledNotSelected1,
                checkmarkColorDisabledSelected,
            )
        }
    }
}
