/*
 * Fetches the offer basic for the configurator's current selections and converts it to the UI
 * model. It then starts the loads that depend on that model before returning it.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.toOfferBasicUI

class OfferBasicLoader(private val model: OfferConfiguratorViewModel) {
    suspend operator fun invoke(): OfferBasicUI {
        // Each argument is the flow's value at the moment of this call, so selections changed
        // later do not affect this request.
        val data = model.getOfferBasicUseCase.getOfferBasic(
            offerId = model.offerIdFlow.value,
            hash = model.selectedRoomIdStateFlow.value,
            adults = model.adultsStateFlow.value,
            kidsAges = model.kidsAgesStateFlow.value,
            startsAt = model.startsAtFlow.value,
            duration = model.durationFlow.value,
            departureId = model.departureFlow.value
        )

        val uiModel = data.toOfferBasicUI()
        // basicFlow is set to a new operation state only after the fetch succeeds; a thrown
        // failure leaves it as it was.
        model.basicFlow.emit(OperationState.New())
        // Launched without waiting; filters start loading while this block runs. Rooms follow once
        // the new offer basic is stored.
        model.viewModelScope.launch { model.emitParkingPrices(uiModel) }
        // Runs in this coroutine, unlike the parking prices, so the UI model is returned only
        // after this call returns.
        model.loadConfiguratorFilters(uiModel)
        return uiModel
    }
}
