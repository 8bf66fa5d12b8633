package pl.tallatix.ui.features.offer.ski

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * A single shared lambda, reused as the lift image placeholder.
 */
internal val skiLiftPlaceholder: @Composable () -> Unit = {
    PicPlaceholder()
}
