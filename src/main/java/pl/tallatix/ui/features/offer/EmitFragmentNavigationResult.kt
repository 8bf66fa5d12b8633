/*
 * Copies an offer's navigation arguments into the view model's state flows, one at a time. It then
 * resets the price state to a new, empty operation state.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState

suspend fun OfferViewModel.emitFragmentNavigationResult(offerId: Int, hash: String, adults: Int, kidsAges: List<String>, duration: Int?, departure: Int?, startsAt: String) {
    offerIdState.emit(offerId)
    initialHashState.emit(hash)
    adultsState.emit(adults)
    kidsAgesState.emit(kidsAges)
    durationState.emit(duration)
    departureState.emit(departure)
    startsAtState.emit(startsAt)
    priceState.emit(OperationState.New())
}
