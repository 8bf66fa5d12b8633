/*
 * Holds the offer configurator's product choices in Compose snapshot state and derives a total
 * price from them. Single choices sit in nullable MutableState holders, while luggage and other
 * products are lists of item and price pairs. The getters expose these same holders, so callers
 * write to them directly. totalPrice and hasItems are computed again on every read, so composables
 * that read them follow later writes.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import javax.inject.Singleton
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI

/**
 * With javax.inject Singleton scope, one instance is shared per injector, so every consumer sees
 * and edits the same choices.
 */
@Singleton
class OfferProductsHelperImpl : OfferProductsHelper {

    private val insuranceItem = mutableStateOf<OfferConfiguratorProductsUI.Insurance.Item?>(null)
    private val promiseItem = mutableStateOf<OfferConfiguratorProductsUI.Promise.Item?>(null)
    private val parkingItem = mutableStateOf<OfferParkingPriceUI?>(null)
    override val filterState: MutableState<Any?> = mutableStateOf(null)

    /**
     * A luggage entry may have no price yet, and such entries count as 0 in the total.
     */
    private val luggageItems = mutableStateListOf<Pair<OfferConfiguratorProductsUI.Luggage.Item, OfferLuggagePriceUI?>>()
    private val otherProducts = mutableStateListOf<Pair<OfferConfiguratorProductsUI.Other, OfferOtherProductPriceUI>>()

    /**
     * These getters hand out the live holders, so a caller's writes change hasItems() and
     * totalPrice directly.
     */
    override val selectedState get() = promiseItem

    override val pendingState get() = insuranceItem

    /**
     * Parking and other products are not checked here, so a choice made only there leaves this
     * false.
     */
    override fun hasItems(): Boolean = insuranceItem.value != null ||
            promiseItem.value != null ||
            luggageItems.isNotEmpty() ||
            filterState.value != null

    override val countState get() = parkingItem

    /**
     * After this, hasItems() is false and totalPrice is 0.
     */
    override fun clear() {
        insuranceItem.value = null
        promiseItem.value = null
        luggageItems.clear()
        filterState.value = null
        parkingItem.value = null
        otherProducts.clear()
    }

    /**
     * Example: gratis insurance at 50, promise at 30, no parking, luggage priced 20 and null, and
     * other products of 15 selected and 10 unselected give 0+30+0+20+15 = 65.
     */
    override val totalPrice: Int get() = getInsurancePrice() +
            getPromisePrice() +
            getParkingPrice() +
            getLuggagePrice() +
            getOtherPrice()

    override val items get() = luggageItems

    override val products get() = otherProducts

    // Free items add nothing to the total
    private fun getInsurancePrice(): Int = insuranceItem.value.let {
        if (it?.gratis == true) 0 else (it?.price ?: 0)
    }

    private fun getPromisePrice(): Int = promiseItem.value.let {
        if (it?.gratis == true) 0 else it?.price ?: 0
    }

    private fun getParkingPrice(): Int = parkingItem.value?.price ?: 0

    private fun getLuggagePrice(): Int = items.sumOf {
        it.second?.price ?: 0
    }

    // Only products marked as selected are counted
    private fun getOtherPrice(): Int = otherProducts.filter {
        it.first.selected.value
    }.sumOf {
        it.second.price
    }
}
