/*
 * Opens the luggage bottom sheet for an item: it first records in shared state which sheet to
 * show, then shows the modal sheet inside a coroutine.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class LuggageSheetAction(
    private val scope: CoroutineScope,
    private val sheetType: MutableState<ConfiguratorBottomSheetType?>,
    private val screenStates: AppScreenStates
) : (OfferConfiguratorProductsUI.Luggage.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Luggage.Item) {
        sheetType.value = ConfiguratorBottomSheetType.Luggage(item)
        // Nothing is shown if the screen has no modal sheet state.
        scope.launch { screenStates.modalBottomSheetState?.show() }
    }
}
