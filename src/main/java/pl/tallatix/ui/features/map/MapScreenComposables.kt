/*
 * Supplies a composable that ignores its SaleroomUI argument and draws the map_bokmap_icon
 * drawable, which is left unannounced by accessibility services.
 */
package pl.tallatix.ui.features.map

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.tallatix.R
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal val composableLambda: @Composable (SaleroomUI) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.map_bokmap_icon),
        contentDescription = null,
    )
}
