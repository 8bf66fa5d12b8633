package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composable

/**
 * Restart lambda for the screen. It calls the screen again with the captured view model.
 */
internal class OfferConfiguratorVariantsScreen4(
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel,
) {

    @Composable
    operator fun invoke() {
        OfferConfiguratorVariantsScreen(viewModel)
    }
}
