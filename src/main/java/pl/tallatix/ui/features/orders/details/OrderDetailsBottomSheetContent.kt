/*
 * Picks the modal bottom sheet to draw from the sheet kind held in bottomSheetState and passes it
 * the matching loading state, read from one of the State holders given at construction. Retry
 * callbacks send the request back to OrderDetailsViewModel, whose results come back through those
 * holders, and close callbacks work on the ModalBottomSheetState and coroutine scope that the
 * caller passes to invoke. Each branch reads its State values during composition, so changing the
 * selected sheet or any of its states recomposes this content with the new data.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.saleroom.model.OrderSaleRoomDetailsUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.features.orders.details.participants.model.OrderParticipantsUI
import pl.tallatix.ui.features.orders.details.trip.model.OrderMyTripUI
import pl.tallatix.ui.features.orders.details.description.model.OrderOfferDescriptionUI
import pl.tallatix.ui.features.orders.details.ahead.model.OrderAheadOfTripUI
import pl.tallatix.ui.features.orders.details.accommodation.model.OrderAccommodationUI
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
 * Each State field is read only inside its own branch of invoke, so the drawn sheet follows
 * bottomSheetState plus the states it shows; productStates holds one entry per additional product
 * type rather than a single state.
 */
internal class OrderDetailsBottomSheetContent(
    private val viewModel: OrderDetailsViewModel,
    private val bottomSheetState: MutableState<OrderBottomSheet?>,
    private val accommodationState: State<OperationState<OrderAccommodationUI>>,
    private val aheadOfTripState: State<OperationState<OrderAheadOfTripUI>>,
    private val descriptionState: State<OperationState<OrderOfferDescriptionUI>>,
    private val myTripState: State<OperationState<OrderMyTripUI>>,
    private val participantsState: State<OperationState<OrderParticipantsUI>>,
    private val weatherState: State<OperationState<WeatherMonthUI>>,
    private val weatherDetailsState: State<OperationState<WeatherYearUI>>,
    private val saleRoomState: State<OperationState<OrderSaleRoomDetailsUI>>,
    private val productStates: State<SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>>,
) {

    /**
     * Must be called from composition, and scope must stay active while the sheet is shown,
     * because the inline close lambdas launch sheetState.hide(), a suspend call, in it.
     */
    @Composable
    operator fun invoke(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // Binding the value lets the AdditionalProduct branch read its type. That branch needs
        // productStates to hold an entry for the type, because the !! throws NullPointerException
        // when the entry is missing. A null value, or any kind without a branch, falls to else and
        // draws no sheet.
        when (val bottomSheet = bottomSheetState.value) {
            OrderBottomSheet.Accommodation -> OrderAccommodationBottomSheet(
                accommodation = accommodationState.value,
                onRetryClick = LoadAccommodationAction(viewModel),
                onCloseClick = SheetLaunchAction4(sheetState, scope),
            )

            is OrderBottomSheet.AdditionalProduct -> ProductDetailsBottomSheet(
                orderProductTypeUI = bottomSheet.type,
                product = productStates.value[bottomSheet.type]!!,
                onDocumentsLinkClick = OpenSheetDocumentAction(viewModel),
                onRetryClick = LoadProductAction(viewModel, bottomSheet),
                onCloseClick = DismissSheetAction(scope, sheetState),
            )

            // Retry here calls loadAheadOfTrip directly, and the new result reaches the sheet
            // through aheadOfTripState.
            OrderBottomSheet.BeforeTrip -> OrderAheadOfTripBottomSheet(
                aheadOfTrip = aheadOfTripState.value,
                onRetryClick = { viewModel.loadAheadOfTrip() },
                onCloseClick = { scope.launch { sheetState.hide() } },
            )

            // This sheet has no operation state of its own; it asks the view model to delete.
            OrderBottomSheet.DeleteOrder -> OrderDeleteBottomSheet(
                hide = HideSheetAction(scope, sheetState),
                deleteRequest = DeleteOrderAction(viewModel),
            )

            OrderBottomSheet.Description -> OrderOfferDescriptionBottomSheet(
                description = descriptionState.value,
                onRetryClick = { viewModel.loadDescription() },
                onCloseClick = { scope.launch { sheetState.hide() } },
            )

            OrderBottomSheet.MyTrip -> OrderMyTripBottomSheet(
                myTrip = myTripState.value,
                onRetryClick = { viewModel.loadMyTrip() },
                onCloseClick = SheetLaunchAction12(sheetState, scope),
            )

            OrderBottomSheet.Participants -> OrderParticipantsBottomSheet(
                participants = participantsState.value,
                onRetryClick = LoadParticipantsAction(viewModel),
                onCloseClick = SheetLaunchAction15(sheetState, scope),
            )

            // Only this sheet gets contact callbacks, and the phone and email taps are built from
            // the view model, as retry is.
            OrderBottomSheet.SaleRoomDetails -> OrderSaleRoomBottomSheet(
                saleRoom = saleRoomState.value,
                onRetryClick = LoadSaleRoomDetailsAction(viewModel),
                onPhoneClick = DialSaleRoomAction(viewModel),
                onEmailClick = EmailSaleRoomAction(viewModel),
                onCloseClick = SheetLaunchAction19(sheetState, scope),
            )

            // Weather shows two states, the month one and the year one, with a loader for each;
            // the extended loader gets weatherDetailsState itself, so it can read the year state
            // when it runs instead of a value captured at composition.
            OrderBottomSheet.Weather -> OrderWeatherBottomSheet(
                weather = weatherState.value,
                weatherExtended = weatherDetailsState.value,
                loadWeather = LoadWeatherAction(viewModel),
                loadExtended = LoadWeatherIfNoValueAction(viewModel, weatherDetailsState),
                onCloseClick = SheetLaunchAction22(sheetState, scope),
            )

            else -> {}
        }
    }
}
