/*
 * Defines a composable slot lambda that draws a toast icon from a drawable resource, tinted with
 * the WAKColors themeColor23 color and without a content description.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.theme.WAKColors

val toastIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131230995),
        contentDescription = null,
        tint = WAKColors.themeColor23()
    )
}
