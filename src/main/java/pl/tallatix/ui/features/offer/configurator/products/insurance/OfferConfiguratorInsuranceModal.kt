package pl.tallatix.ui.features.offer.configurator.products.insurance

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.picPlaceholder

/**
 * Held as a value, so it can only be invoked from composable code.
 */
val insuranceModalLambda: @Composable () -> Unit = {
        picPlaceholder()
    }
