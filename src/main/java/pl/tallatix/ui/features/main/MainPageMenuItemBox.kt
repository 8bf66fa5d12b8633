package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.picPlaceholder

/**
 * One shared lambda instance; it draws a placeholder tinted themeColor25.
 */
internal val menuItemBoxLambda: @Composable () -> Unit = {
    picPlaceholder(color = WAKColors.themeColor25)
}
