package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.tallatix.ui.theme.WAKTheme

object WAKCheckboxDefaults {

    /**
     * Colors for WAKCheckbox
     */
    @Composable
    fun colors(): WAKCheckboxColors = run {
        val boxColorEnabledSelectedAnimY = WAKTheme.typography.themeColor24
        val boxColorEnabledSelectedAnimN = WAKTheme.typography.themeColor15
        val boxColorDisabledSelected1 = WAKTheme.typography.themeColor25
        val boxColorDisabledSelected2 = WAKTheme.typography.themeColor14
        // Reads the same theme color as boxColorDisabledSelected2.
        val boxColorDisabledNotSelected1 = WAKTheme.typography.themeColor14
        val checkmarkColorDisabledSelected = WAKTheme.typography.themeColor11
        // Keyed on all six theme colors, so the colors object is rebuilt only when one of them
        // changes and is kept across recompositions otherwise.
        remember(
            boxColorEnabledSelectedAnimY,
            boxColorEnabledSelectedAnimN,
            boxColorDisabledSelected1,
            boxColorDisabledSelected2,
            boxColorDisabledNotSelected1,
            checkmarkColorDisabledSelected,
        ) {
            // Transparent copies keep their RGB, so a transition toward them changes only alpha
            // and never passes through another hue.
            val transparentBoxColorDisabledSelected1 = boxColorDisabledSelected1.copy(alpha = 0f)
            val transparentBoxColorDisabledSelected2 = boxColorEnabledSelectedAnimY.copy(alpha = 0f)
            val transparentBoxColorDisabledNotSelected2 =
                boxColorDisabledSelected2.copy(alpha = 0f)

            WAKDefaultCheckboxColors(
                boxColorEnabledSelectedAnimY = boxColorDisabledSelected1,
                boxColorEnabledSelectedAnimN = transparentBoxColorDisabledSelected1,
                boxColorEnabledNotSelectedAnimY = boxColorEnabledSelectedAnimY,
                boxColorEnabledNotSelectedAnimN = transparentBoxColorDisabledSelected2,
                boxColorDisabledSelected1 = boxColorDisabledSelected2,
                boxColorDisabledSelected2 = transparentBoxColorDisabledNotSelected2,
                boxColorDisabledNotSelected1 = boxColorDisabledNotSelected1,
                checkmarkColorEnabledSelected = boxColorEnabledSelectedAnimY,
                borderColor1 = boxColorEnabledSelectedAnimN,
                borderColor2 = boxColorDisabledSelected2,
                borderColor3 = boxColorDisabledNotSelected1,
                checkmarkColorDisabledSelected = checkmarkColorDisabledSelected,
            )
        }
    }
}
