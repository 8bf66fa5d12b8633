/*
 * Gives the orders and opinion screens alternative names for theme values: colours, text styles
 * and padding steps. Each name simply returns one theme value. Several names are properties and
 * others are functions, so a call site must use the matching form, for example accent() but
 * darkBlue. The colour and text-style names have @Composable getters, so they can be read only
 * during composition. The padding names are plain properties. Changing one of the underlying theme
 * values changes every name that maps to it.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

// The names the orders and opinion screens call the theme's colours, text styles and spacing steps
// by, each the theme value it stands for.

val WAKColors.SuccessColor: Color @Composable get() = themeColor22()
/**
 * SuccessColor and WarningColor start with a capital letter, unlike the other colour names.
 */
val WAKColors.WarningColor: Color @Composable get() = themeColor28()
/**
 * accent(), primary(), tabSelected, themeColorHighlight and violetInk100 all return themeColor24,
 * the colour FormattedTextBlock uses for links.
 */
@Composable fun WAKColors.accent(): Color = themeColor24()
val WAKColors.attentionColor1: Color @Composable get() = themeColor4()
@Composable fun WAKColors.backgroundLight(): Color = themeColor16()
/**
 * backgroundSecondary(), grey5 and themeColorListBackground all return themeColor12.
 */
@Composable fun WAKColors.backgroundSecondary(): Color = themeColor12()
val WAKColors.darkBlue: Color @Composable get() = themeColor8()
@Composable fun WAKColors.error(): Color = themeColor11()
/**
 * grayColor2 and tabIndicatorLoading both return themeColor13.
 */
val WAKColors.grayColor2: Color @Composable get() = themeColor13()
val WAKColors.grayColor3: Color @Composable get() = themeColor14()
val WAKColors.green25: Color @Composable get() = themeColor20()
val WAKColors.grey5: Color @Composable get() = themeColor12()
/**
 * grey8, headerColor() and textPrimary() all return themeColor30.
 */
val WAKColors.grey8: Color @Composable get() = themeColor30()
@Composable fun WAKColors.headerColor(): Color = themeColor30()
/**
 * infoBackground() and infoBoxBackground() return the same colour.
 */
@Composable fun WAKColors.infoBackground(): Color = themeColor6()
@Composable fun WAKColors.infoBoxBackground(): Color = themeColor6()
@Composable fun WAKColors.primary(): Color = themeColor24()
val WAKColors.tabIndicatorLoading: Color @Composable get() = themeColor13()
val WAKColors.tabSelected: Color @Composable get() = themeColor24()
val WAKColors.tabUnselected: Color @Composable get() = themeColor31()
@Composable fun WAKColors.textPrimary(): Color = themeColor30()
@Composable fun WAKColors.textSecondary(): Color = themeColor17()
val WAKColors.themeColorHighlight: Color @Composable get() = themeColor24()
val WAKColors.themeColorListBackground: Color @Composable get() = themeColor12()
val WAKColors.violetInk100: Color @Composable get() = themeColor24()

val WAKTypography.BodyLarge: TextStyle @Composable get() = bodyLargeStyle
val WAKTypography.ButtonBold: TextStyle @Composable get() = buttonBoldStyle
val WAKTypography.Caption: TextStyle @Composable get() = captionStyle
/**
 * Without the renamed JVM getter, CaptionBold and captionBold would both compile to getCaptionBold
 * and clash on the JVM.
 */
@get:JvmName("getCaptionBoldCapital") val WAKTypography.CaptionBold: TextStyle @Composable get() = captionBoldStyle
val WAKTypography.HeadlineBold: TextStyle @Composable get() = headlineBoldStyle
/**
 * HeadlineBold and HeadlineBoldStyle are two names for one style.
 */
val WAKTypography.HeadlineBoldStyle: TextStyle @Composable get() = headlineBoldStyle
val WAKTypography.SectionTitle: TextStyle @Composable get() = sectionTitleStyle
/**
 * body(), body1, body2 and bodyMedium() all give the large body style. bodySmall() gives the
 * caption style.
 */
@Composable fun WAKTypography.body(): TextStyle = bodyLargeStyle
val WAKTypography.body1: TextStyle @Composable get() = bodyLargeStyle
val WAKTypography.body2: TextStyle @Composable get() = bodyLargeStyle
@Composable fun WAKTypography.bodyMedium(): TextStyle = bodyLargeStyle
@Composable fun WAKTypography.bodySmall(): TextStyle = captionStyle
val WAKTypography.button: TextStyle @Composable get() = buttonStyle
@Composable fun WAKTypography.caption(): TextStyle = captionStyle
val WAKTypography.captionBold: TextStyle @Composable get() = captionBoldStyle
/**
 * header8, like tipStyle and caption(), returns the caption style.
 */
val WAKTypography.header8: TextStyle @Composable get() = captionStyle
val WAKTypography.headlineSmall: TextStyle @Composable get() = headlineSmallStyle
/**
 * h2, header() and headlineLarge give the large headline. h3 and headlineSmall give the small one.
 */
val WAKTypography.h2: TextStyle @Composable get() = headlineLargeStyle
val WAKTypography.h3: TextStyle @Composable get() = headlineSmallStyle
/**
 * h4 and both forms of title give the bold section title style.
 */
val WAKTypography.h4: TextStyle @Composable get() = sectionTitleBoldStyle
@Composable fun WAKTypography.header(): TextStyle = headlineLargeStyle
val WAKTypography.headlineLarge: TextStyle @Composable get() = headlineLargeStyle
val WAKTypography.identity: TextStyle @Composable get() = buttonBoldStyle
@Composable fun WAKTypography.subtitle(): TextStyle = subtitleStyle
val WAKTypography.tipStyle: TextStyle @Composable get() = captionStyle
/**
 * A property and a function may share the name title, since Kotlin resolves title and title()
 * separately.
 */
val WAKTypography.title: TextStyle @Composable get() = sectionTitleBoldStyle
@Composable fun WAKTypography.title(): TextStyle = sectionTitleBoldStyle

/**
 * Only three steps exist. Small, tabText and text map to small. section and bottom map to large.
 * Every other name maps to medium.
 */
val Paddings.Small get() = small
val Paddings.regular get() = medium
val Paddings.section get() = large
val Paddings.bottom get() = large
val Paddings.content get() = medium
val Paddings.field get() = medium
val Paddings.tabText get() = small
val Paddings.standard get() = medium
val Paddings.partialC get() = medium
val Paddings.topBarStart get() = medium
val Paddings.screen get() = medium
val Paddings.text get() = small
