/*
 * Builds the order details screen body. It is a scrolling column with header sections, a tab row
 * and the selected tab's content, overlaid by two bottom error toasts and an actions dropdown. All
 * state arrives as State or MutableState holders owned by the caller. This code reads them during
 * composition and writes only the mutable flags for the tab, the order toast, the operation toast
 * and the menu. Tab data is requested through effects keyed on whether that data is present. Click
 * handlers are action objects built around the view model, the scope and the shared holders.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.content
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentsUI
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductUI
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentsBox
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsBox
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.widgets.WAKInternetErrorToast

/**
 * The MutableState parameters are the holders this code changes, directly or through the action
 * objects it builds. A write made elsewhere to the same holder shows up here on the next
 * recomposition.
 */
@Composable
internal fun OrderDetailsContent(
    errorVisibleState: MutableState<Boolean>,
    tabState: MutableState<Tab>,
    detailsState: State<OperationState<OrderDetailsUI>>,
    additionalProductsState: State<OperationState<ImmutableList<OrderProductUI>>>,
    viewModel: OrderDetailsViewModel,
    orderState: State<OperationState<Unit>>,
    isVisibleState: MutableState<Boolean>,
    scope: CoroutineScope,
    participantsState: State<OperationState<*>>,
    myTripState: State<OperationState<*>>,
    accommodationState: State<OperationState<*>>,
    descriptionState: State<OperationState<*>>,
    weatherState: State<OperationState<*>>,
    beforeTripState: State<OperationState<*>>,
    saleRoomState: State<OperationState<*>>,
    selectedSheet: MutableState<OrderBottomSheet?>,
    screenStates: AppScreenStates,
    paymentsState: State<OperationState<OrderPaymentsUI>>,
    paymentsSummaryState: State<OperationState<String>>,
    documentsState: State<OperationState<OrderDocumentsUI>>,
    documentStates: State<SnapshotStateMap<Int, Pair<Boolean, Boolean>>>,
    additionalProductStates: State<SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>>,
    operationState: State<OperationState<Boolean>>,
    menuExpandedState: MutableState<Boolean>
) {
    // The outer box stacks its children: first the scrolling column, then the operation error
    // toast at the bottom centre, then the dropdown. Later children are drawn above earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Paddings.content)
        ) {
            // Each header part is built from the current details value, and the returned object is
            // then invoked to emit its UI. Reading detailsState.value here makes the header
            // recompose whenever the details change.
            CounterTextContent(detailsState.value)()
            ImageContent(detailsState.value)()
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                NameContent(detailsState.value)()
                OrderNumberContent(detailsState.value)()
                RatingContent(detailsState.value)()
            }

            // The tab list is rebuilt on every composition. The additional products tab is kept
            // only when successValue is a non-empty list. The == true check treats a null
            // successValue like an empty list, so either case yields just three tabs.
            TabsContent(
                tabs = arrayOf(
                    Tab.DETAILS,
                    Tab.PAYMENTS,
                    Tab.DOCUMENTS,
                    Tab.ADDITIONAL_PRODUCTS.takeIf { additionalProductsState.value.successValue?.isNotEmpty() == true }
                ).filterNotNull(),
                tab = tabState.value,
                state = detailsState.value,
                onTabClick = OrderDetailsTabSelect(tabState)
            )()
            // The custom layout measures the tab content with the incoming constraints and reports
            // exactly that measured size. It places the content at the start corner, and
            // placeRelative mirrors it in right-to-left layouts. The bottom-centred order toast
            // below is therefore aligned to the tab content's height, not to the screen.
            Box(
                modifier = Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, 0)
                    }
                }
            ) {
                // If the stored tab is ADDITIONAL_PRODUCTS while the products state is not a
                // Success, that branch draws nothing.
                when (tabState.value) {
                    Tab.DETAILS -> OrderDetailsBox(detailsState.value, orderState.value,
                        onDocumentsClick = SelectDocumentsTabAction(tabState),
                        onSectionClick = SectionSelectedHandler(
                            viewModel, scope, participantsState, myTripState, accommodationState, descriptionState,
                            weatherState, beforeTripState, saleRoomState, selectedSheet, screenStates,
                        ))

                    Tab.PAYMENTS -> {
                        // The effect starts when this branch enters composition and restarts each
                        // time the "no payments yet" flag flips. For example, the flag is true
                        // while there is no successValue and turns false once data arrives, which
                        // launches the block once more. Leaving the tab removes the branch and
                        // cancels the effect.
                        LaunchedEffect(key1 = paymentsState.value.successValue == null, block = PaymentsRefresh(viewModel, paymentsState))
                        OrderPaymentsBox(
                            payments = paymentsState.value,
                            paymentsUrlOperation = paymentsSummaryState.value,
                            onGoToPaymentsClick = GoToPaymentsAction(viewModel),
                            onRetryLoad = LoadPaymentsAction(viewModel)
                        )
                    }

                    Tab.DOCUMENTS -> {
                        // Documents use the same keying as payments. The refresh block runs on
                        // entering the tab and again whenever the presence of document data
                        // changes.
                        LaunchedEffect(key1 = documentsState.value.successValue == null, block = DocumentsRefresh(viewModel, documentsState))
                        OrderDocumentsBox(
                            documents = documentsState.value,
                            onRetryLoad = LoadDocumentsAction(viewModel),
                            onDialClick = NavigateToDialAction(viewModel),
                            openUrl = OpenUrlAction(viewModel),
                            onDownloadClick = SaveDocumentAction(viewModel),
                            onSeeClick = OpenDocumentAction(viewModel),
                            documentsStateMap = documentStates.value
                        )
                    }

                    Tab.ADDITIONAL_PRODUCTS -> {
                        (additionalProductsState.value as? OperationState.Success)?.let {
                            OrderAdditionalProductsBox(
                                products = it.value,
                                additionalProductMap = additionalProductStates.value,
                                onDocumentsClick = OpenSheetDocumentAction(viewModel),
                                onRetry = LoadProductAction(viewModel),
                                onDocumentSelected = OrderProductSelectAction(
                                    viewModel, scope, additionalProductStates, selectedSheet, screenStates
                                )
                            )
                        }
                    }
                }

                // Re-runs on every change of orderState. An Error turns the order toast on and any
                // other value turns it off, so the flag follows the latest order result until
                // something else writes isVisibleState.
                LaunchedEffect(key1 = orderState.value) {
                    isVisibleState.value = orderState.value is OperationState.Error
                }

                if (isVisibleState.value) {
                    // The toast aligns to the bottom of the tab content box. Its close handler is
                    // built around the same isVisibleState that controls it.
                    MapErrorToastCall(Modifier.align(Alignment.BottomCenter), HideMenuAction(isVisibleState))()
                }
            }
        }

        // Renders only when the flag set by the scaffold's effect is true and operationState is
        // still an Error. If the flag is true but the state is no longer an Error, nothing is
        // shown.
        if (errorVisibleState.value) {
            (operationState.value as? OperationState.Error)?.let { error ->
                WAKInternetErrorToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onCloseClick = ClearErrorFlagAction(errorVisibleState),
                    onActionClick = null,
                    title = error.errorDetails.title,
                    message = error.errorDetails.message,
                )
            }
        }

        // The unmodified wrapping box anchors the dropdown at the start corner of the outer box,
        // and the 208 dp x offset shifts the menu right of that anchor. A dismiss request only
        // collapses the menu by clearing menuExpandedState.
        Box {
            DropdownMenu(
                expanded = menuExpandedState.value,
                offset = DpOffset(208.dp, 0.dp),
                modifier = Modifier.background(WAKColors.themeColor6(), shape = RoundedCornerShape(8)),
                onDismissRequest = { menuExpandedState.value = false },
            ) {
                OrderActionsMenu(scope, menuExpandedState, selectedSheet, screenStates)
            }
        }
    }
}
