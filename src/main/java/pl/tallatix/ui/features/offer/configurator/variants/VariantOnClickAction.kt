package pl.tallatix.ui.features.offer.configurator.variants

import androidx.lifecycle.ViewModelKt
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.BuildersKt
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

internal class VariantOnClickAction(
    @JvmField val selected: Boolean,
    @JvmField val variant: OfferConfiguratorVariantUI?,
    @JvmField val analytics: WAKAnalytics,
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Clicking an already selected variant, or one with null data, does nothing: no event is
        // tracked and no coroutine is launched.
        if (!selected) {
            val variant = this.variant
            if (variant != null) {
                val analytics = this.analytics
                val viewModel = this.viewModel
                // Ordinals 1 to 4 give the date, city, board and transport labels. Any other
                // ordinal sends a null label. Ordinal 1 gets a label here even though it maps to
                // no bottom sheet.
                val ordinal = viewModel.type.ordinal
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
                // The event is tracked before the selection coroutine is launched. Nights are sent
                // with a suffix, so 7 nights gives "7_nocy".
                WAKAnalytics.DefaultImpls.trackEvent(
                    analytics, "pdp_click", "pdp_configurator_section", null, null, label, "button_radio",
                    androidx.compose.foundation.text.a_2.o(StringBuilder(), variant.nights, "_nocy"), "offer_variant",
                    null, "offer", null, "active", null, null, null, null, null, null, null, null, null, null, null,
                    null, arrayOf<String>(), 16774412
                )
                val variantId = variant.id
                // Launched in the view model's scope, so the selection work outlives this
                // composable and is cancelled when the view model is cleared.
                BuildersKt.c(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    VariantOnClickSubScreen(viewModel, variantId, variant.details, null), 3
                )
            }
        }
    }
}
