package pl.tallatix.ui.features.menu.rating.rate

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.R
import pl.tallatix.ui.theme.WAKColors

/**
 * Kept at top level so one lambda instance is reused; null description leaves the icon unannounced
 * by screen readers.
 */
private val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_thumb_up),
        contentDescription = null,
        tint = WAKColors.themeColor18()
    )
}
