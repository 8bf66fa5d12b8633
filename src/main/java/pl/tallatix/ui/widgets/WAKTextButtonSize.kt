/*
 * Lists the closed set of button sizes as singletons, each carrying a height and paddings as plain
 * floats that callers turn into dp. Each size also resolves a default label style from theme
 * typography, inside composition.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import pl.tallatix.ui.theme.WAKTypography

sealed class WAKTextButtonSize(
    val height: Float,
    val verticalPadding: Float,
    val horizontalPadding: Float
) {
    @Composable
    abstract fun resolveTextStyle(): TextStyle

    /**
     * A 48 height minus 8 padding above and below leaves 32 for content.
     */
    object Big : WAKTextButtonSize(
        height = 48f,
        verticalPadding = 8f,
        horizontalPadding = 16f,
    ) {
        @Composable
        override fun resolveTextStyle(): TextStyle = WAKTypography.getBodyLargeStyle()
    }

    /**
     * This size has only 4 of horizontal padding, which is narrower than Small's 6.
     */
    object Medium : WAKTextButtonSize(
        height = 40f,
        verticalPadding = 8f,
        horizontalPadding = 4f,
    ) {
        @Composable
        override fun resolveTextStyle(): TextStyle = WAKTypography.getButtonStyle()
    }

    /**
     * Small is the default size in WAKTextButton.
     */
    object Small : WAKTextButtonSize(
        height = 32f,
        verticalPadding = 6f,
        horizontalPadding = 6f,
    ) {
        @Composable
        override fun resolveTextStyle(): TextStyle = WAKTypography.getCaptionBoldStyle()
    }
}
