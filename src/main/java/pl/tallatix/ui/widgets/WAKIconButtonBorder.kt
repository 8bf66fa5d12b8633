/*
 * Defines the border variants that icon button styles use. Each object fixes a stroke width, given
 * as a Float that WAKIconButton turns into dp. Each object also supplies enabled and disabled
 * colors that are resolved during composition.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pl.tallatix.ui.theme.WAKColors

abstract class WAKIconButtonBorder(open val borderWidth: Float) {

    @Composable
    abstract fun borderColor(): Color

    @Composable
    abstract fun disabledBorderColor(): Color

    /**
     * A 1 dp stroke that uses theme color 14 when enabled and theme color 12 when disabled.
     */
    object BorderOnBackground : WAKIconButtonBorder(borderWidth = 1f) {

        @Composable
        override fun borderColor(): Color = WAKColors.themeColor14()

        @Composable
        override fun disabledBorderColor(): Color = WAKColors.themeColor12()
    }

    /**
     * Zero width and transparent colors, so no border is drawn.
     */
    object WithoutBackground : WAKIconButtonBorder(borderWidth = 0f) {
        @Composable
        override fun borderColor() = Color.Transparent

        @Composable
        override fun disabledBorderColor() = Color.Transparent
    }

    /**
     * Keeps a 1 dp stroke, but both colors are transparent, so it stays invisible.
     */
    object OnOverlay : WAKIconButtonBorder(borderWidth = 1f){
        @Composable
        override fun borderColor(): Color = Color.Transparent

        @Composable
        override fun disabledBorderColor(): Color = Color.Transparent
    }

}
