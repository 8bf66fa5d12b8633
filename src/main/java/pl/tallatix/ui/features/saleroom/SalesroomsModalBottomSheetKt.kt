package pl.tallatix.ui.features.saleroom

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.theme.WAKColors

/**
 * The tint replaces the drawable's own colours with WAKColors.themeColor23().
 */
internal val iconLambda: @Composable (() -> Unit) = {
    Icon(painterResource(2131231103), contentDescription = null, tint = WAKColors.themeColor23())
}
