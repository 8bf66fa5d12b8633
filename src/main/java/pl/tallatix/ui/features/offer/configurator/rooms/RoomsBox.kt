package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.picPlaceholder

/**
 * Being a top-level val, every caller shares this one lambda instance.
 */
val roomsBoxLambda: @Composable () -> Unit = {
        picPlaceholder()
    }
