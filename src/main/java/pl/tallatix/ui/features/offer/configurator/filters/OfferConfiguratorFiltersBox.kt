package pl.tallatix.ui.features.offer.configurator.filters

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

// Placeholder content shown for filter images.
internal val offerFilterImagePlaceholder: @Composable () -> Unit = {
    PicPlaceholder()
}
