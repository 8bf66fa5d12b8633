package pl.tallatix.ui.features.orders.details

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.garlaro.android.arch.ui.OperationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pl.tallatix.ui.features.orders.details.accommodation.OrderAccommodationBottomSheet
import pl.tallatix.ui.features.orders.details.ahead.OrderAheadOfTripBottomSheet
import pl.tallatix.ui.features.orders.details.description.OrderOfferDescriptionBottomSheet
import pl.tallatix.ui.features.orders.details.participants.OrderParticipantsBottomSheet
import pl.tallatix.ui.features.orders.details.product.ProductDetailsBottomSheet
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.saleroom.OrderSaleRoomBottomSheet
import pl.tallatix.ui.features.orders.details.trip.OrderMyTripBottomSheet
import pl.tallatix.ui.features.orders.details.weather.OrderWeatherBottomSheet

/**
 * Shows whichever order sheet bottomSheetState names. Each sheet gets its own operation state and
 * view-model callbacks, so one sheet's loading or error never shows in another.
 */
internal class OrderDetailsBottomSheetContent(
    private val viewModel: OrderDetailsViewModel,
    private val bottomSheetState: MutableState<OrderBottomSheet?>,
    private val accommodationState: State<OperationState?>,
    private val aheadOfTripState: State<OperationState?>,
    private val descriptionState: State<OperationState?>,
    private val myTripState: State<OperationState?>,
    private val participantsState: State<OperationState?>,
    private val weatherState: State<OperationState?>,
    private val weatherDetailsState: State<OperationState?>,
    private val saleRoomState: State<OperationState?>,
    private val productStates: State<SnapshotStateMap<OrderProductTypeUI, OperationState>>,
) {

    @Composable
    operator fun invoke(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // A null value or an unlisted sheet renders nothing. For AdditionalProduct, productStates
        // must already hold an entry for its type, or the non-null assertion throws.
        when (val bottomSheet = bottomSheetState.value) {
            OrderBottomSheet.Accommodation -> OrderAccommodationBottomSheet(
                state = accommodationState.value,
                loadDetails = loadAccommodationAction(viewModel),
                hide = hideSheetAction(sheetState, scope),
            )

            is OrderBottomSheet.AdditionalProduct -> ProductDetailsBottomSheet(
                type = bottomSheet.type,
                state = productStates.value[bottomSheet.type]!!,
                onNavigateBack = productDetailsAction(viewModel),
                onLoad = productDetailsLoadAction(viewModel, bottomSheet),
                onHide = productDetailsHideAction(sheetState, scope),
            )

            // hide() suspends, so it is launched in the given scope rather than called from the
            // click handler.
            OrderBottomSheet.BeforeTrip -> OrderAheadOfTripBottomSheet(
                state = aheadOfTripState.value,
                onLoad = { viewModel.loadAheadOfTrip() },
                onHide = { scope.launch { sheetState.hide() } },
            )

            // This sheet has no operation state of its own; it reads the order id and map details
            // straight from the view model.
            OrderBottomSheet.DeleteOrder -> OrderDeleteBottomSheet(
                orderId = viewModel.orderId,
                mapDetails = viewModel.mapDetails,
                hide = hideSheetAction(sheetState, scope),
                deleteRequest = deleteOrderAction(viewModel),
            )

            OrderBottomSheet.Description -> OrderOfferDescriptionBottomSheet(
                state = descriptionState.value,
                onLoad = { viewModel.loadDescription() },
                onHide = { scope.launch { sheetState.hide() } },
            )

            OrderBottomSheet.MyTrip -> OrderMyTripBottomSheet(
                state = myTripState.value,
                loadDetails = { viewModel.loadMyTrip() },
                hide = hideSheetAction(sheetState, scope),
            )

            OrderBottomSheet.Participants -> OrderParticipantsBottomSheet(
                state = participantsState.value,
                loadDetails = loadParticipantsAction(viewModel),
                hide = hideSheetAction(sheetState, scope),
            )

            OrderBottomSheet.SaleRoomDetails -> OrderSaleRoomBottomSheet(
                state = saleRoomState.value,
                makeSellOffer = saleRoomSellOfferAction(viewModel),
                deleteOffer = saleRoomDeleteOfferAction(viewModel),
                acceptBid = saleRoomAcceptBidAction(viewModel),
                hide = hideSheetAction(sheetState, scope),
            )

            // Forecast and details load separately. The details loader also receives
            // weatherDetailsState, so it can read the current details state.
            OrderBottomSheet.Weather -> OrderWeatherBottomSheet(
                forecastState = weatherState.value,
                weatherDetailsState = weatherDetailsState.value,
                loadForecast = loadWeatherAction(viewModel),
                loadDetails = loadWeatherDetailsAction(viewModel, weatherDetailsState),
                hide = hideSheetAction(sheetState, scope),
            )

            else -> {}
        }
    }
}
