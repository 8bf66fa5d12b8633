/*
 * Handles the confirm click on the variants screen. It sends one detailed analytics event, then
 * leaves the screen through the view model's navigation dispatcher. The current selection is
 * compared with the initial variant id, which is read back from the saved state handle as fragment
 * arguments. If they are equal, the back stack is popped without a result. Otherwise it is popped
 * with keyed values describing the chosen variant. All view model state is read at click time, so
 * each invoke reflects the selection current then.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.features.offer.configurator.valueOrNull
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class OfferConfiguratorVariantsSelectAction(
    val analytics: WAKAnalytics,
    val viewModel: OfferConfiguratorVariantsViewModel,
) : Function0<Unit> {
    /**
     * Analytics always comes first, so the event is sent on both the unchanged and the changed
     * path.
     */
    override fun invoke() {
        // Logged on every click before navigating. Configuration types other than date, city,
        // board and transport send a null layer.
        analytics.trackDetailedEvent(
            "pdp_click",
            "pdp_configurator_section",
            layerNameValue = when (viewModel.configurationType) {
                OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                else -> null
            },
            clickTypeValue = "button_primary",
            clickTextValue = "wybierz",
            contentTypeValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )
        // An unchanged selection just closes the screen, otherwise the chosen variant is returned
        if (viewModel.selectedVariant.value == OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).initialVariantId) {
            viewModel.navigationDispatcher.popBackStack()
        } else {
            // The duration, start date and departure place entries each search the loaded variants
            // again for the id equal to selectedVariant. When valueOrNull gives null, all three
            // entries are null. The offer id entry carries mutableSelectedPosition's value.
            viewModel.navigationDispatcher.popBackStackWithResult(
                listOf(
                    "VARIANT_CHANGED_KEY" to viewModel.selectedVariant.value,
                    "VARIANT_CHANGED_OFFER_ID" to viewModel.mutableSelectedPosition.value,
                    "VARIANT_CHANGED_DURATION" to ((viewModel.variantsTrigger.value as OperationState<*>).valueOrNull() as ImmutableList<OfferConfiguratorVariantUI>?)?.first { it.id == viewModel.selectedVariant.value }?.duration,
                    "VARIANT_CHANGED_STARTS_AT" to ((viewModel.variantsTrigger.value as OperationState<*>).valueOrNull() as ImmutableList<OfferConfiguratorVariantUI>?)?.first { it.id == viewModel.selectedVariant.value }?.departureDate,
                    "VARIANT_CHANGED_DEPARTURE" to ((viewModel.variantsTrigger.value as OperationState<*>).valueOrNull() as ImmutableList<OfferConfiguratorVariantUI>?)?.first { it.id == viewModel.selectedVariant.value }?.departurePlaceId,
                )
            )
        }
    }
}
