/*
 * Describes four fixed icon-button looks as singleton subclasses of one abstract style. Each one
 * answers the same six questions: the content, background, ripple and disabled colors, which
 * border variant to use, and whether to draw a shadow. Every getter is @Composable, so it may only
 * be called during composition. That lets most values be read from WAKTheme.colors and follow the
 * active theme.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTheme

abstract class WAKIconButtonStyle {
    @Composable
    abstract fun getContentColor(): Color
    @Composable
    abstract fun getBorder(): WAKIconButtonBorder
    @Composable
    abstract fun getBackgroundColor(): Color
    @Composable
    abstract fun getRippleColor(): Color
    @Composable
    abstract fun isShadowEnabled(): Boolean
    @Composable
    abstract fun getDisabledColor(): Color
    /**
     * The only style whose isShadowEnabled returns true; it pairs a themed background with the
     * WithoutBackground border variant.
     */
    object ShadowOnBackground : WAKIconButtonStyle() {
        @Composable
        override fun getContentColor(): Color = WAKTheme.colors.themeColor3
        @Composable
        override fun getBorder(): WAKIconButtonBorder = WAKIconButtonBorder.WithoutBackground
        @Composable
        override fun getBackgroundColor(): Color = WAKTheme.colors.themeColor3
        @Composable
        override fun getRippleColor(): Color = WAKTheme.colors.themeColor14
        @Composable
        override fun isShadowEnabled(): Boolean = true
        @Composable
        override fun getDisabledColor(): Color = WAKTheme.colors.themeColor30
    }
    /**
     * Uses the same colors as ShadowOnBackground and differs only in drawing the
     * BorderOnBackground border and no shadow.
     */
    object OnBackground : WAKIconButtonStyle() {
        @Composable
        override fun getContentColor(): Color = WAKTheme.colors.themeColor3
        @Composable
        override fun getBorder(): WAKIconButtonBorder = WAKIconButtonBorder.BorderOnBackground
        @Composable
        override fun getBackgroundColor(): Color = WAKTheme.colors.themeColor3
        @Composable
        override fun getRippleColor(): Color = WAKTheme.colors.themeColor14
        @Composable
        override fun isShadowEnabled(): Boolean = false
        @Composable
        override fun getDisabledColor(): Color = WAKTheme.colors.themeColor30
    }
    /**
     * Content and background are both Transparent here, so only the ripple and disabled colors
     * come from the theme.
     */
    object WithoutBackground : WAKIconButtonStyle() {
        @Composable
        override fun getContentColor(): Color = Color.Transparent
        @Composable
        override fun getBorder(): WAKIconButtonBorder = WAKIconButtonBorder.WithoutBackground
        @Composable
        override fun getBackgroundColor(): Color = Color.Transparent
        @Composable
        override fun getRippleColor(): Color = WAKTheme.colors.themeColor14
        @Composable
        override fun isShadowEnabled(): Boolean = false
        @Composable
        override fun getDisabledColor(): Color = WAKTheme.colors.themeColor30
    }

    object OnOverlay : WAKIconButtonStyle() {
        @Composable
        override fun getContentColor(): Color = WAKTheme.colors.themeColor19
        @Composable
        override fun getBorder(): WAKIconButtonBorder = WAKIconButtonBorder.OnOverlay
        /**
         * Background and ripple are fixed ARGB literals rather than theme colors, so they stay the
         * same whatever WAKTheme provides.
         */
        @Composable
        override fun getBackgroundColor(): Color = Color(0x33000000)
        @Composable
        override fun getRippleColor(): Color = Color(0x80FFFFFF)
        @Composable
        override fun isShadowEnabled(): Boolean = false
        /**
         * Unlike the other three styles, the disabled color here is themeColor3, which two of them
         * use for content and background.
         */
        @Composable
        override fun getDisabledColor(): Color = WAKTheme.colors.themeColor3
    }
}
