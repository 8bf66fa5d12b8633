/*
 * Holds one top-level composable lambda that just calls picPlaceholder, shared by every caller.
 */
package pl.tallatix.ui.features.offer.ski

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.features.common.picPlaceholder

internal val skiLiftPlaceholder: @Composable () -> Unit = {
    picPlaceholder()
}
