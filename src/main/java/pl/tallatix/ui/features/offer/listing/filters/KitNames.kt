package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

// The filter sheet names the kit's spacings, colours and text styles by these names.

internal val Paddings.b: Dp get() = small
internal val Paddings.c: Dp get() = medium
internal val Paddings.content: Dp get() = medium
internal val Paddings.buttonTop: Dp get() = medium

internal val WAKColors.themeColor6: Color @Composable get() = themeColor6()
internal val WAKColors.dashedLine: Color @Composable get() = themeColor14()
internal val WAKColors.placeholder: Color @Composable get() = themeColor15()

internal val WAKTypography.bodyMedium: TextStyle @Composable get() = buttonStyle
internal val WAKTypography.titleSmall: TextStyle @Composable get() = sectionTitleBoldStyle
