/*
 * Checks one room's price for one offer and records the outcome as an OperationState entry under
 * the room code in the view model's room-price map. A successful check is stored only for rooms
 * listed in the loaded rooms state, and for the selected room it then starts product loading once
 * basic offer data exists. Missing data or an HTTP 404 becomes a placeholder success, and other
 * failures append a retryable error to variantFlow. Until initialRoomPricesChecked is set, each
 * pass may send one config_view analytics event.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.price.model.toOfferCheckUI

// Pobiera cenę pokoju i zapisuje jej stan w mapie cen pokoi.
internal class OfferConfiguratorViewModelLoadRoomPrice1(
    private val viewModel: OfferConfiguratorViewModel,
    private val roomCode: String,
    private val offerId: String,
) {
    suspend operator fun invoke() {
        var error: Exception?
        // Całość jest powtarzana, dopóki mapa cen nie zostanie podmieniona atomowo.
        do {
            val oldMap: SnapshotStateMap<String, OperationState<OfferCheckUI>> = viewModel.roomPricesFlow.value
            // Marks the room as loading before the call; if the check succeeds but the room is
            // absent from the rooms list, this InProgress entry is left unchanged.
            viewModel.roomPricesFlow.value[roomCode] = OperationState.InProgress(null, null)
            try {
                val result: OfferCheck = viewModel.checkRoomPriceUseCase.checkPrice(
                    provider = offerId,
                    hash = roomCode,
                    adults = viewModel.adultsFlow.value,
                    kidsAges = viewModel.kidsAgesFlow.value
                )
                val offerCheckUI = result.toOfferCheckUI()
                // A price for a room absent from the loaded rooms list, or one arriving before
                // rooms load, is not stored.
                if (roomIsAvailable()) {
                    viewModel.roomPricesFlow.value[roomCode] = OperationState.Success(offerCheckUI)
                    viewModel.checkIfInitialRoomsPricesLoadedAndAnyAvailable(offerId)
                    val basicUI = viewModel.basicOperationStateFlow.value.successValue
                    // Products load only for the selected room and only once basic offer data is
                    // loaded.
                    if (basicUI != null && roomCode == viewModel.selectedRoomIdStateFlow.value) {
                        viewModel.loadProducts(
                            basicUI,
                            roomCode,
                            true
                        )
                    }
                }
                // Analytics are attempted only until trackPriceCheckIfComplete sets
                // initialRoomPricesChecked.
                if (!viewModel.initialRoomPricesChecked) {
                    trackPriceCheckIfComplete()
                }
                error = null
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation ends the loop instead of being recorded
                // as a price error.
                throw e
            } catch (e: Exception) {
                error = e
            }
            if (error != null) {
                // Bad data or a 404 means there is no price for this room, so a placeholder
                // Success lets the room count as loaded rather than failed.
                if (error is IncorrectDataException || ((error as? HttpCommunicationException)?.statusCode == 404)) {
                    viewModel.roomPricesFlow.value[roomCode] =
                        OperationState.Success(OfferCheckUI.createPlaceholder(roomCode))
                } else {
                    val errorDetails = viewModel.errorDetailsProvider.getErrorDetails(error)
                    if (error.shouldShowErrorIgnoring(emptyList())) {
                        viewModel.analytics.logException(error, "pdp:_configurator", "check")
                    }
                    // The error entry is added by mutating the current list and returning the same
                    // instance; its retry calls loadRoomPrice again for this room and offer.
                    viewModel.variantFlow.update { currentList ->
                        viewModel.roomPricesStateFlow.value.remove(roomCode)
                        currentList.add(
                            ErrorWithRetryFunction(
                                error = errorDetails,
                                onRetryClick = object : Function0<Unit> {
                                    override fun invoke() {
                                        viewModel.loadRoomPrice(
                                            roomId = roomCode,
                                            providerCode = offerId
                                        )
                                    }
                                }
                            )
                        )
                        currentList
                    }
                }
                if (roomIsAvailable()) {
                    viewModel.checkIfInitialRoomsPricesLoadedAndAnyAvailable(offerId)
                }
            }
            error?.printStackTrace()
        } while (!viewModel.roomPricesFlow.compareAndSet(oldMap, viewModel.roomPricesFlow.value))
    }

    /**
     * True only when the rooms state holds a success value whose rooms include roomCode; false
     * while rooms are unloaded or failed.
     */
    private fun roomIsAvailable(): Boolean {
        viewModel.roomsStateFlow.value.successValue?.let { availableRoomsUI ->
            val roomIds = availableRoomsUI.rooms.map { roomUI ->
                roomUI.id
            }
            if (roomIds.contains(roomCode)) {
                return true
            }
        }
        return false
    }

    private fun trackPriceCheckIfComplete() {
        // Completion means at least one entry holds a success value that is not unavailable, even
        // if other rooms are still loading.
        val isComplete = viewModel.roomPricesStateFlow.value.values.any { roomOperationState ->
            val offerCheckUI = roomOperationState.successValue
            offerCheckUI != null && !offerCheckUI.isUnavailable()
        }
        if (isComplete) {
            viewModel.initialRoomPricesChecked = true
            val analytics = viewModel.analytics
            // Only the first tracked event reports PO, because isFirstLoad is cleared at the end
            // of this block.
            val scr0 = if (viewModel.isFirstLoad) "PO" else "config"
            val availableRoomsUI = viewModel.roomsStateFlow.value.successValue
            val availableRoomsCount = availableRoomsUI?.rooms?.size
            val onlyOneRoomDescriptionCount =
                availableRoomsUI?.rooms?.count { roomUI ->
                    roomUI.departureStart.airportCode.isNullOrEmpty()
                }
            // For 3 rooms, of which 1 has an empty or null departure airport code, this gives
            // pok:(3)_l:(1); if rooms are not loaded, both counts print as null.
            val scr5 = "pok:(${availableRoomsCount})_l:(${onlyOneRoomDescriptionCount})"
            val adults = viewModel.adultsFlow.value
            val childrenCount = viewModel.kidsAgesFlow.value.size
            // With 2 adults and one child age this gives a:_2_c:_1, and the extra argument below
            // is the total, 3.
            val childrenAges = "a:_${adults}_c:_$childrenCount"
            val basicUI = viewModel.basicOperationStateFlow.value.successValue
            val featureFrom = basicUI?.objectName
            val featureTo = basicUI?.offerTypeCountry
            val basicLocationCode = basicUI?.offerTypeCountryCode?.lowercase()
            val locationCategoryBasicUI = basicUI?.offerTypeCategory?.toString()
            analytics.trackDetailedEvent(
                eventName = "config_view",
                pageTypeValue = scr0,
                participantsValue = childrenAges,
                labelValue = featureFrom,
                label2Value = featureTo,
                boardValue = locationCategoryBasicUI,
                destinationValue = basicLocationCode,
                actionValue = "tak",
                contentTypeValue = scr5,
                other = *arrayOf("${adults + childrenCount}")
            )
            viewModel.isFirstLoad = false
        }
    }
}
