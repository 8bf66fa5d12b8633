/*
 * Exposes through the companion object one composable lambda, created once, that draws the
 * expand-less drawable as an icon tinted with a theme color and given no content description.
 */
package pl.tallatix.ui.features.orders.addOrder

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import pl.tallatix.ui.theme.WAKColors

class ComposableSingletons {
    companion object {
        // Icon content used by the order add bottom sheet
        val Content: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_expand_less),
                contentDescription = null,
                tint = WAKColors.themeColor18,
            )
        }
    }
}
