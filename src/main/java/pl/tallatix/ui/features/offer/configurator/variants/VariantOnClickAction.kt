package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

internal class VariantOnClickAction(
    @JvmField val selected: Boolean,
    @JvmField val variant: OfferConfiguratorVariantUI?,
    @JvmField val analytics: WAKAnalytics,
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel
) : () -> Unit {

    override fun invoke() {
        // Clicking an already selected variant, or one with null data, does nothing: no event is
        // tracked and no coroutine is launched.
        if (!selected) {
            val variant = this.variant
            if (variant != null) {
                // Ordinals 1 to 4 give the date, city, board and transport labels. Any other
                // ordinal sends a null label. Ordinal 1 gets a label here even though it maps to
                // no bottom sheet.
                val ordinal = viewModel.configurationType.ordinal
                // Analytics label depends on the configured item type
                val label = if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) null else "pdp:_configurator:_transport:_variant_layer"
                        } else {
                            "pdp:_configurator:_board:_variant_layer"
                        }
                    } else {
                        "pdp:_configurator:_city:_variant_layer"
                    }
                } else {
                    "pdp:_configurator:_date:_variant_layer"
                }
                // The event is tracked before the selection is reported. Nights are sent with a
                // suffix, so 7 nights gives "7_nocy".
                analytics.trackDetailedEvent(
                    "pdp_click", "pdp_configurator_section",
                    layerNameValue = label,
                    clickTypeValue = "button_radio",
                    clickTextValue = "${variant.duration}_nocy",
                    contentTypeValue = "offer_variant",
                    pageTypeValue = "offer",
                    buttonStateValue = "active",
                )
                // The view model records the pick in its own scope, so it outlives this
                // composable and is cancelled when the view model is cleared.
                viewModel.onVariantSelected(variant.id, variant.offerId)
            }
        }
    }
}
