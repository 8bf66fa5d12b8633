/*
 * Holds one variant's selection flag, id, optional model and view model, and renders it by passing
 * them unchanged to Variant each time it is invoked.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

internal class VariantComposableLambda(
    @JvmField val selected: Boolean,
    @JvmField val variantId: String,
    @JvmField val variant: OfferConfiguratorVariantUI?,
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel,
) {

    @Composable
    operator fun invoke() {
        Variant(selected, variantId, variant, viewModel)
    }
}
