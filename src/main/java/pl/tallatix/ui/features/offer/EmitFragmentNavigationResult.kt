package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState

/**
 * Price state is reset to New only after every offer parameter is emitted, dropping any earlier
 * price.
 */
suspend fun OfferViewModel.emitFragmentNavigationResult(offerId: Int, hash: String, adults: Int, kidsAges: List<*>, duration: Int?, departure: Int?, startsAt: String) {
    _offerIdState.emit(offerId)
    _initialHashState.emit(hash)
    _adultsState.emit(adults)
    _kidsAgesState.emit(kidsAges)
    _durationState.emit(duration)
    _departureState.emit(departure)
    _startsAtState.emit(startsAt)
    _priceState.emit(OperationState.New())
}
