/*
 * Holds the app's text styles in one object, where each style is a composable property that builds
 * a new TextStyle every time it is read. Each style combines a size and line height from
 * nonScaledSp, a weight served by the two-face font family, a color from WAKColors, and the shared
 * platform and line-height settings. Because the getters are composable, a style can only be read
 * during composition. The function forms at the end return the same styles to callers that invoke
 * them as functions.
 */
package pl.tallatix.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle

import com.garlaro.android.arch.ui.widgets.text.nonScaledLetterSpacing
import com.garlaro.android.arch.ui.widgets.text.nonScaledSp

import pl.tallatix.ui.R

@Immutable
object WAKTypography {

    /**
     * Shared by every style; turning off font padding drops the extra space Android adds around
     * glyphs, so the line height alone sets each line's height.
     */
    private val platformStyle = PlatformTextStyle(includeFontPadding = false)
    /**
     * Center places the glyphs in the middle of each line box, and Trim.Both removes the added
     * space above the first line and below the last. For a 12 size on a 20 line height, the spare
     * 8 splits 4 above and 4 below between lines, but not at the text's outer edges.
     */
    private val lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )

    /**
     * Only two faces are registered: FontWeight.Bold loads the 900 resource and FontWeight.Normal
     * loads the 500 resource, and every style here asks for one of these two weights.
     */
    private val fontFamily = FontFamily(
        Font(R.font.museo_sans_900, FontWeight.Bold),
        Font(R.font.museo_sans_500, FontWeight.Normal)
    )

    /**
     * Bold 12sp
     */
    val headlineBoldStyle: TextStyle
        /**
         * Calling this getter from code that is not composable fails to compile, and each read
         * returns a new TextStyle.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 12.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                letterSpacing = nonScaledLetterSpacing(),
                lineHeight = 20.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    /**
     * Bold 10sp
     */
    val subtitleStyle: TextStyle
        /**
         * Same setup as headlineBoldStyle, scaled down to a 10 size on a 16 line height.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 10.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                letterSpacing = nonScaledLetterSpacing(),
                lineHeight = 16.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Display ---
    val displayLargeStyle: TextStyle
        /**
         * The display, headline and title styles use themeColor30 and leave letterSpacing unset.
         * Only headlineBold, subtitle, bodyLarge and labelBold call nonScaledLetterSpacing().
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor30(),
                fontSize = 28.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 40.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    /**
     * A 22 size on a 32 line height, one step below displayLargeStyle.
     */
    val displayMediumStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor30(),
                fontSize = 22.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 32.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Headline ---
    val headlineLargeStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor30(),
                fontSize = 18.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 26.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    /**
     * A 16 size on a 24 line height; sectionTitleStyle uses the same size but a 26 line height and
     * themeColor31.
     */
    val headlineSmallStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor30(),
                fontSize = 16.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 24.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Title ---
    val titleMediumStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor30(),
                fontSize = 14.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 22.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Body ---
    val bodyLargeStyle: TextStyle
        /**
         * Has the same size as titleMediumStyle, but a taller 24 line height, themeColor31 and
         * letter spacing.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 14.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                letterSpacing = nonScaledLetterSpacing(),
                lineHeight = 24.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Label ---
    val labelBoldStyle: TextStyle // 12sp
        /**
         * Has the same 12 size and bold weight as headlineBoldStyle, but an 18 line height instead
         * of 20.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 12.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                letterSpacing = nonScaledLetterSpacing(),
                lineHeight = 18.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    val sectionTitleStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 16.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 26.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    /**
     * Differs from sectionTitleStyle only in its Bold weight.
     */
    val sectionTitleBoldStyle: TextStyle
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 16.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                lineHeight = 26.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- ButtonStyle ---
    val buttonStyle: TextStyle // 14sp
        /**
         * Matches bodyLargeStyle in size and line height, but without letter spacing.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 14.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 24.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- ButtonStyle ---
    val buttonBoldStyle: TextStyle // 14sp
        /**
         * Differs from buttonStyle only in its Bold weight.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 14.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                lineHeight = 24.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    // --- Caption ---
    val captionStyle: TextStyle
        /**
         * Has headlineBoldStyle's 12 size and 20 line height, but Normal weight and no letter
         * spacing.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 12.nonScaledSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 20.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    val captionBoldStyle: TextStyle
        /**
         * Differs from captionStyle only in its Bold weight.
         */
        @Composable
        get() {
            return TextStyle(
                color = WAKColors.themeColor31(),
                fontSize = 12.nonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                lineHeight = 20.nonScaledSp(),
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        }

    /**
     * The styles as the screens call them, getButtonBoldStyle() or buttonBoldStyle(), both the
     * property of that name.
     */
    @Composable @JvmName("buttonBoldStyleGetter") fun getButtonBoldStyle() = buttonBoldStyle
    @Composable @JvmName("headlineSmallStyleGetter") fun getHeadlineSmallStyle() = headlineSmallStyle
    @Composable @JvmName("captionBoldStyleGetter") fun getCaptionBoldStyle() = captionBoldStyle
    @Composable @JvmName("subtitleStyleGetter") fun getSubtitleStyle() = subtitleStyle
    @Composable @JvmName("headlineLargeStyleGetter") fun getHeadlineLargeStyle() = headlineLargeStyle
    @Composable @JvmName("captionStyleGetter") fun getCaptionStyle() = captionStyle
    @Composable @JvmName("buttonStyleGetter") fun getButtonStyle() = buttonStyle
    @Composable @JvmName("sectionTitleBoldStyleGetter") fun getSectionTitleBoldStyle() = sectionTitleBoldStyle
    @Composable @JvmName("sectionTitleStyleGetter") fun getSectionTitleStyle() = sectionTitleStyle
    @Composable @JvmName("headlineBoldStyleGetter") fun getHeadlineBoldStyle() = headlineBoldStyle
    @Composable @JvmName("bodyLargeStyleGetter") fun getBodyLargeStyle() = bodyLargeStyle
    @Composable @JvmName("labelBoldStyleGetter") fun getLabelBoldStyle() = labelBoldStyle
    @Composable @JvmName("displayMediumStyleGetter") fun getDisplayMediumStyle() = displayMediumStyle
    @Composable @JvmName("titleMediumStyleGetter") fun getTitleMediumStyle() = titleMediumStyle
    /**
     * These share names with the properties, which Kotlin allows because properties and functions
     * live apart. Each call reads the property, so it builds a new TextStyle.
     */
    @Composable fun subtitleStyle() = subtitleStyle
    @Composable fun captionStyle() = captionStyle
    @Composable fun headlineLargeStyle() = headlineLargeStyle
    @Composable fun buttonBoldStyle() = buttonBoldStyle
    @Composable fun headlineSmallStyle() = headlineSmallStyle
    @Composable fun captionBoldStyle() = captionBoldStyle
    @Composable fun labelBoldStyle() = labelBoldStyle
    @Composable fun headlineBoldStyle() = headlineBoldStyle
    @Composable fun buttonStyle() = buttonStyle
}
