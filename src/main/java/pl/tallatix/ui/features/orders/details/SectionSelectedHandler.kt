/*
 * Handles a tap on an order-detail section. The map section goes straight to the view model's map
 * navigation and nothing else happens. Every other section picks its bottom sheet and triggers
 * that section's load when its observed state has no available value yet. It then stores the sheet
 * in the shared selection and launches showing the modal bottom sheet.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI.SectionType

/**
 * Each state is read only when invoke runs, so the checks see the current value rather than one
 * captured at construction.
 */
internal class SectionSelectedHandler(
    private val viewModel: OrderDetailsViewModel,
    private val coroutineScope: CoroutineScope,
    private val participantsState: State<OperationState<*>>,
    private val myTripState: State<OperationState<*>>,
    private val accommodationState: State<OperationState<*>>,
    private val descriptionState: State<OperationState<*>>,
    private val weatherState: State<OperationState<*>>,
    private val beforeTripState: State<OperationState<*>>,
    private val saleRoomState: State<OperationState<*>>,
    private val selectedSheet: MutableState<OrderBottomSheet?>,
    private val screenStates: AppScreenStates,
) : (SectionType) -> Unit {

    override fun invoke(type: SectionType) {
        when (type) {
            // Map ends here: no sheet is selected and the bottom sheet is not shown.
            SectionType.Map -> viewModel.toMap()
            else -> {
                // Each section loads its data only when none is loaded yet, then its sheet is shown
                selectedSheet.value = when (type) {
                    // Example: Participants with no value yet calls loadParticipants and selects
                    // the participants sheet. With a value present, only the sheet selection
                    // changes. The load call runs inside also, before the assignment.
                    SectionType.Participants -> OrderBottomSheet.Participants.also {
                        if (participantsState.value.valueIfAvailable == null) {
                            viewModel.loadParticipants()
                        }
                    }
                    SectionType.MyTrip -> OrderBottomSheet.MyTrip.also {
                        if (myTripState.value.valueIfAvailable == null) {
                            viewModel.loadMyTrip()
                        }
                    }
                    SectionType.Accommodation -> OrderBottomSheet.Accommodation.also {
                        if (accommodationState.value.valueIfAvailable == null) {
                            viewModel.loadAccommodation()
                        }
                    }
                    SectionType.Description -> OrderBottomSheet.Description.also {
                        if (descriptionState.value.valueIfAvailable == null) {
                            viewModel.loadDescription()
                        }
                    }
                    SectionType.WeatherForecast -> OrderBottomSheet.Weather.also {
                        if (weatherState.value.valueIfAvailable == null) {
                            viewModel.loadWeather(false)
                        }
                    }
                    SectionType.BeforeTheTrip -> OrderBottomSheet.BeforeTrip.also {
                        if (beforeTripState.value.valueIfAvailable == null) {
                            viewModel.loadAheadOfTrip()
                        }
                    }
                    // Section types not listed here fall to null, which clears the selected sheet
                    // while the show request below still runs.
                    SectionType.SaleRoom -> OrderBottomSheet.SaleRoomDetails.also {
                        if (saleRoomState.value.valueIfAvailable == null) {
                            viewModel.loadSaleRoomDetails()
                        }
                    }
                    else -> null
                }
                // Launched rather than awaited, so invoke returns at once and the show happens
                // after the selection update. Nothing happens if the sheet state is null.
                coroutineScope.launch { screenStates.modalBottomSheetState?.show() }
            }
        }
    }
}
