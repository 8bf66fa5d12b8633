package pl.tallatix.ui.features.offer.configurator.products.promise

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.picPlaceholder

/**
 * A stored composable lambda that callers invoke within an active composition.
 */
val promiseDetailsLambda: @Composable () -> Unit = {
        picPlaceholder()
    }
