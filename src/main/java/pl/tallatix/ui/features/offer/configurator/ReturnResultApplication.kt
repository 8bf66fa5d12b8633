/*
 * Applies a result returned from the variants screen. It empties the cached products and the room,
 * luggage, other and parking prices and resets the load states, then sets the chosen room and,
 * from the saved-state handle, the offer id, duration, start date and departure.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.lifecycle.SavedStateHandle
import com.garlaro.android.arch.ui.OperationState

internal suspend fun OfferConfiguratorViewModel.applyReturnResult(roomId: String, handle: SavedStateHandle) {

    productsHelper.clear()
    roomPricesFlow.value.clear()
    basicFlow.emit(OperationState.New())
    roomsLoadFlow.emit(OperationState.New())

    luggagePricesFlow.value.clear()
    otherPricesFlow.value.clear()
    // Clears the current map in place and republishes it, retrying while the flow holds another instance
    do {
        val parkingPrices = parkingPricesFlow.value
        parkingPricesFlow.value.clear()
    } while (!parkingPricesFlow.compareAndSet(parkingPrices, parkingPricesFlow.value))

    selectedRoomIdFlow.emit(roomId)
    // Each handle key is optional, and when it is absent the flow's current value is emitted
    // again, so a missing VARIANT_CHANGED_OFFER_ID leaves the offer id unchanged.
    offerIdFlow.emit(handle.get<Int>("VARIANT_CHANGED_OFFER_ID") ?: offerIdFlow.value)
    durationFlow.emit(
        handle.get<Int>("VARIANT_CHANGED_DURATION") ?: durationFlow.value
    )
    startsAtFlow.emit(
        handle.get<String>("VARIANT_CHANGED_STARTS_AT") ?: startsAtFlow.value
    )
    departureFlow.emit(
        handle.get<Int>("VARIANT_CHANGED_DEPARTURE") ?: departureFlow.value
    )
}
