/*
 * Wraps the order details content in the screen's error handler and keeps the operation error flag
 * in sync. It drives errorVisibleState from operationState through a keyed effect. It gives
 * WAKContentWithErrorHandler only the details load state and a retry reference built from the view
 * model. Its content slot renders OrderDetailsContent with every holder forwarded as received.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.foundation.layout.padding
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentsUI
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductUI
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler

/**
 * The padding comes from the surrounding scaffold slot and is applied to the modifier handed to
 * the error handler. Only two parameter names differ from the content's: coroutineScope becomes
 * scope and appScreenStates becomes screenStates.
 */
@Composable
internal fun OrderDetailsScaffold(
    padding: PaddingValues,
    coroutineScope: CoroutineScope,
    appScreenStates: AppScreenStates,
    viewModel: OrderDetailsViewModel,
    operationState: State<OperationState<Boolean>>,
    errorVisibleState: MutableState<Boolean>,
    detailsState: State<OperationState<OrderDetailsUI>>,
    tabState: MutableState<Tab>,
    additionalProductsState: State<OperationState<ImmutableList<OrderProductUI>>>,
    orderState: State<OperationState<Unit>>,
    isVisibleState: MutableState<Boolean>,
    participantsState: State<OperationState<*>>,
    myTripState: State<OperationState<*>>,
    accommodationState: State<OperationState<*>>,
    descriptionState: State<OperationState<*>>,
    weatherState: State<OperationState<*>>,
    beforeTripState: State<OperationState<*>>,
    saleRoomState: State<OperationState<*>>,
    selectedSheet: MutableState<OrderBottomSheet?>,
    paymentsState: State<OperationState<OrderPaymentsUI>>,
    paymentsSummaryState: State<OperationState<String>>,
    documentsState: State<OperationState<OrderDocumentsUI>>,
    documentStates: State<SnapshotStateMap<Int, Pair<Boolean, Boolean>>>,
    additionalProductStates: State<SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>>,
    menuExpandedState: MutableState<Boolean>
) {
    // The effect relaunches on each new operationState value. An Error sets the flag and any other
    // value clears it. If the content clears the flag while the error persists, the flag stays
    // false until operationState changes again.
    LaunchedEffect(key1 = operationState.value) {
        errorVisibleState.value = operationState.value is OperationState.Error
    }

    // fillMaxSize comes before padding, so the handler fills the whole slot and the padding is
    // taken out of that space. For example, a 56 dp top padding makes the content start 56 dp
    // down.
    val modifier = Modifier.fillMaxSize()
    // Only detailsState is given to the handler. The payments, documents, products and section
    // load states go straight to the content instead.
    WAKContentWithErrorHandler(
        operationState = detailsState.value,
        onRetryLoad = LoadDetailsReference(viewModel),
        modifier = modifier.padding(padding)
    ) {
        // The holder objects themselves are passed on, not their current values. Reads inside the
        // content therefore track later changes, and writes to the mutable holders are visible to
        // this scaffold's caller.
        OrderDetailsContent(
            errorVisibleState = errorVisibleState,
            tabState = tabState,
            detailsState = detailsState,
            additionalProductsState = additionalProductsState,
            viewModel = viewModel,
            orderState = orderState,
            isVisibleState = isVisibleState,
            scope = coroutineScope,
            participantsState = participantsState,
            myTripState = myTripState,
            accommodationState = accommodationState,
            descriptionState = descriptionState,
            weatherState = weatherState,
            beforeTripState = beforeTripState,
            saleRoomState = saleRoomState,
            selectedSheet = selectedSheet,
            screenStates = appScreenStates,
            paymentsState = paymentsState,
            paymentsSummaryState = paymentsSummaryState,
            documentsState = documentsState,
            documentStates = documentStates,
            additionalProductStates = additionalProductStates,
            operationState = operationState,
            menuExpandedState = menuExpandedState
        )
    }
}
