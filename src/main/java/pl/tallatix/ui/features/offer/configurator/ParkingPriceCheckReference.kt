/*
 * Function object that starts a parking price lookup for an item unless the price map already
 * holds a success for that item's summary.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class ParkingPriceCheckReference(
    private val viewModel: OfferConfiguratorViewModel
) : (OfferConfiguratorProductsUI.Parking.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Parking.Item) {
        checkParkingPrice(item)
    }

    private fun checkParkingPrice(item: OfferConfiguratorProductsUI.Parking.Item) {
        val priceMap = viewModel.parkingPricesStateFlow.value
        val cachedPrice = priceMap[item.summary]
        if (cachedPrice !is OperationState.Success) {
            (viewModel.basicOperationStateFlow.value.successValue as OfferBasicUI?)?.let {
                viewModel.viewModelScope.launch {
                    viewModel.checkParkingPriceCoroutine(item, it)
                }
            }
        }
    }
}
