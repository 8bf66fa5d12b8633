/*
 * Supplies a reusable composable lambda that draws a picture placeholder tinted with themeColor25.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.PicPlaceholder

internal val menuItemBoxLambda: @Composable () -> Unit = {
    PicPlaceholder(tint = WAKColors.themeColor25())
}
