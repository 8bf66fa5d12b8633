package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable

internal class PriceLoaderWrapper(
) {
    /**
     * There are no arguments to carry.
     */
    @Composable
    operator fun invoke() {
        PriceLoader()
    }
}
