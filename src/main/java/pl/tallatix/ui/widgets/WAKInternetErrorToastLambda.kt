/*
 * Draws the ic_info_red drawable as an Icon tinted with WAKColors.themeColor31. Its content
 * description is null, so accessibility services treat it as decorative.
 */
package pl.tallatix.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.theme.WAKColors

@Composable
fun WAKInternetErrorToastLambda(){
    Icon(
        painter = painterResource(id = R.drawable.ic_info_red),
        contentDescription = null,
        tint = WAKColors.themeColor31()
    )

}
