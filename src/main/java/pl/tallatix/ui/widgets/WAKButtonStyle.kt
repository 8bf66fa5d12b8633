/*
 * Defines a closed set of button color schemes, each giving border, container and content colors
 * for the enabled, disabled and pressed states. Most values are read from WAKTheme.colors, which
 * is why every resolver is @Composable and has to be called during composition under the theme.
 * The rest are fixed literals or Color.White.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKTheme

/**
 * Sealed, so a when over the three style objects (Primary, Reservation, Secondary) can be
 * exhaustive without an else branch.
 */
public sealed class WAKButtonStyle {

    /**
     * Nullable so that styles without an outline can return null; Primary and Reservation do so in
     * both states.
     */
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

    /**
     * All three styles return the same theme pressedContent color here, so pressed feedback looks
     * alike across styles.
     */
    @Composable
    public abstract fun resolvePressedContentColor(): Color

    public object Primary : WAKButtonStyle() {

        @Composable
        override fun resolveBorderStroke(): BorderStroke? = null

        @Composable
        override fun resolveContainerColor(): Color = WAKTheme.colors.primary

        @Composable
        override fun resolveContentColor(): Color = WAKTheme.colors.onPrimary

        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = null

        /**
         * A fixed ARGB literal rather than a theme color, so it stays the same when the theme's
         * colors change; Reservation does the same.
         */
        @Composable
        override fun resolveDisabledContainerColor(): Color  = Color(0xFF99BBE4)

        @Composable
        override fun resolveDisabledContentColor(): Color = WAKTheme.colors.disabledContent

        @Composable
        override fun resolvePressedContentColor(): Color = WAKTheme.colors.pressedContent
    }

    public object Reservation : WAKButtonStyle() {

        @Composable
        override fun resolveBorderStroke(): BorderStroke? = null

        @Composable
        override fun resolveContainerColor(): Color = WAKTheme.colors.reservation

        @Composable
        override fun resolveContentColor(): Color = WAKTheme.colors.onReservation

        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = null

        @Composable
        override fun resolveDisabledContainerColor(): Color  = Color(0xFFFFE37C)

        @Composable
        override fun resolveDisabledContentColor(): Color = WAKTheme.colors.disabledContent

        @Composable
        override fun resolvePressedContentColor(): Color = WAKTheme.colors.pressedContent
    }

    public object Secondary : WAKButtonStyle() {

        /**
         * Outlined style: a 1dp primary border on white, with primary content, so the border and
         * the text share one color.
         */
        @Composable
        override fun resolveBorderStroke(): BorderStroke? = BorderStroke(1.dp, WAKTheme.colors.primary)

        @Composable
        override fun resolveContainerColor(): Color = Color.White

        @Composable
        override fun resolveContentColor(): Color = WAKTheme.colors.primary

        @Composable
        override fun resolveDisabledBorderStroke(): BorderStroke? = BorderStroke(1.dp, WAKTheme.colors.disabledOutline)

        /**
         * Disabled, the container switches from white to the theme background, and the content
         * takes the same disabledOutline color as the border.
         */
        @Composable
        override fun resolveDisabledContainerColor(): Color  = WAKTheme.colors.background

        @Composable
        override fun resolveDisabledContentColor(): Color = WAKTheme.colors.disabledOutline

        @Composable
        override fun resolvePressedContentColor(): Color = WAKTheme.colors.pressedContent
    }
}
