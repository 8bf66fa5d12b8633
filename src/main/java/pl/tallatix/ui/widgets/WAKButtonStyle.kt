package pl.tallatix.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors

/**
 * Sealed so that only these three objects exist as styles, which lets a `when` over a style be
 * exhaustive without an else branch.
 */
public sealed class WAKButtonStyle {

    @Composable
    public abstract fun resolveBorderStroke(): BorderStroke?

    @Composable
    public abstract fun resolveContainerColor(): Color

    @Composable
    public abstract fun resolveContentColor(): Color

    @Composable
    public abstract fun resolveDisabledBorderStroke(): BorderStroke?

    @Composable
    public abstract fun resolveDisabledContainerColor(): Color

    @Composable
    public abstract fun resolveDisabledContentColor(): Color

    @Composable
    public abstract fun resolvePressedContentColor(): Color

    public object Primary : WAKButtonStyle() {

        @Composable
        override fun resolveBorderStroke(): BorderStroke? = null

        @Composable
        override fun resolveContainerColor(): Color = WAKColors.blue()

        @Composable
        override fun resolveContentColor(): Color = WAKColors.white()

        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = null

        /**
         * Fixed literal rather than a theme read, so this colour stays the same whatever WAKTheme
         * provides.
         */
        @Composable
        override fun resolveDisabledContainerColor(): Color  = Color(0xFF99BBE4)

        @Composable
        override fun resolveDisabledContentColor(): Color = WAKColors.white()

        @Composable
        override fun resolvePressedContentColor(): Color = WAKColors.white()
    }

    public object Reservation : WAKButtonStyle() {

        @Composable
        override fun resolveBorderStroke(): BorderStroke? = null

        @Composable
        override fun resolveContainerColor(): Color = WAKColors.yellow()

        @Composable
        override fun resolveContentColor(): Color = WAKColors.gray8()

        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = null

        /**
         * Also a fixed literal that ignores the theme, like the Primary disabled container.
         */
        @Composable
        override fun resolveDisabledContainerColor(): Color  = Color(0xFFFFE37C)

        @Composable
        override fun resolveDisabledContentColor(): Color = WAKColors.white()

        @Composable
        override fun resolvePressedContentColor(): Color = WAKColors.white()
    }

    public object Secondary : WAKButtonStyle() {

        @Composable
        override fun resolveBorderStroke(): BorderStroke? = BorderStroke(1.dp, WAKColors.blue())

        @Composable
        override fun resolveContainerColor(): Color = Color.White

        @Composable
        override fun resolveContentColor(): Color = WAKColors.blue()

        /**
         * Keeps the 1.dp width of the enabled border and changes only its colour.
         */
        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = BorderStroke(1.dp, WAKColors.gray80())

        @Composable
        override fun resolveDisabledContainerColor(): Color  = WAKColors.white()

        /**
         * Same colour as the disabled border, so text and outline match when disabled.
         */
        @Composable
        override fun resolveDisabledContentColor(): Color = WAKColors.gray80()

        @Composable
        override fun resolvePressedContentColor(): Color = WAKColors.white()
    }
}
