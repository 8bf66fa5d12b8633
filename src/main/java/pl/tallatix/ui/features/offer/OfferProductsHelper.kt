package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI

/**
 * Backed by Compose state, so writes recompose any UI reading these values.
 */
interface OfferProductsHelper {

    fun hasItems(): Boolean

    fun clear()

    /** The chosen promise item. */
    val selectedState: MutableState<OfferConfiguratorProductsUI.Promise.Item?>

    /** The parking item picked while its dates are still being chosen. */
    val filterState: MutableState<Any?>

    /** The priced parking. */
    val countState: MutableState<OfferParkingPriceUI?>

    /** The price of everything chosen. */
    val totalPrice: Int

    /** The chosen insurance item. */
    val pendingState: MutableState<OfferConfiguratorProductsUI.Insurance.Item?>

    /** Chosen other products with their prices. */
    val products: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Other, OfferOtherProductPriceUI>>

    /** Chosen luggage with its prices. */
    val items: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Luggage.Item, OfferLuggagePriceUI?>>
}
