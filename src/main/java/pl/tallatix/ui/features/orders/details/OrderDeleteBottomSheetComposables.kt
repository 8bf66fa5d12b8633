/*
 * Provides a composable lambda that draws the info drawable tinted with the warning colour and no
 * content description, so it is decorative.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.WarningColor
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.theme.WAKColors

val deleteSheetIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_r_info_24_r), null, tint = WAKColors.WarningColor) }
