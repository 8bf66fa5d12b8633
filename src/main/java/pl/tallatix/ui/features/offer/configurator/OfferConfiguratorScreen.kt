package pl.tallatix.ui.features.offer.configurator

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.localOfferProducts

/**
 * Every model flow is collected once here and handed down as State. Children read .value
 * themselves, so the screen body does not read most of them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OfferConfiguratorScreen(
    model: OfferConfiguratorViewModel = viewModel(),
) {
    val titleState = model.filtersStateFlow.collectFlowAsState()
    val filtersState = model.filterEntriesFlow.collectFlowAsState()
    val variantsState = model.roomsFlow.collectFlowAsState()
    val alternativeProductsState = model.anyAvailableFlow.collectFlowAsState()
    val offerBasicProductsState = model.basicStateFlow.collectFlowAsState()
    val otherProductsState = model.otherPricesFlow.collectFlowAsState()
    val offerPartialProductsState = model.basicOperationStateFlow.collectFlowAsState()
    val parkingProductsState = model.parkingPricesFlow.collectFlowAsState()
    val participantsState = model.parametersStateFlow.collectFlowAsState()
    val paymentScheduleState = model.paymentScheduleFlow.collectFlowAsState()
    val offerBasicState = model.offerBasicStateFlow.collectFlowAsState()
    val productFlashKey = model.productFlashKey.collectFlowAsState()
    val departureCitiesState = model.departureCitiesFlow.collectFlowAsState()
    val endDatesState = model.endDatesFlow.collectFlowAsState()
    val toggleFiltersState = model.toggleFiltersFlow.collectFlowAsState()
    val insuranceProductsState = model.insuranceProductsFlow.collectFlowAsState()
    val transportProductsState = model.transportProductsFlow.collectFlowAsState()
    val summaryState = model.summaryFlow.collectFlowAsState()
    val priceChangeState = model.priceChangeFlow.collectFlowAsState()
    val reservationState = model.reservationFlow.collectFlowAsState()

    // Flash timing and row index are owned by the screen and passed to wakList as mutable state,
    // so the values outlive recompositions of the list.
    val flashTimestamp = remember { mutableLongStateOf(0L) }
    val flashedRowIndex = remember { mutableIntStateOf(0) }
    val listState = rememberScrollState()
    val analytics = LocalAnalytics.current

    val isFilterOpened = remember { mutableStateOf(false) }
    val productsState = model.productsFlow.collectFlowAsState()
    val isPriceChangedToastVisible = remember { mutableStateOf(false) }
    val priceIncreaseLabelState = remember { mutableStateOf<String?>(null) }

    // Sections below get the products helper through localOfferProducts instead of a parameter, so
    // any nested composable can reach it.
    CompositionLocalProvider(
        localOfferProducts provides model.productsHelper
    ) {
        // The scope follows this composition. Sheet animations launched from it are cancelled when
        // the screen leaves composition.
        val scope = rememberCoroutineScope()
        // The participants sheet starts hidden and only opens through
        // OfferConfiguratorShowSheetAction.
        val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

        // System back and the title bar's back arrow both end in model.goBack().
        BackHandler(onBack = OfferConfiguratorGoBackAction(model))

        // Box draws children in declaration order. The sheet, filters and toast are declared after
        // the scaffold, so they draw above the list.
        Box(modifier = Modifier.fillMaxSize()) {

            wakScaffold(
                titleBar = {
                    OfferConfiguratorTitleBar(model, titleState)()
                }
            ) {
                // The full-list loader shows only while filters load with no earlier non-empty
                // result. A refresh with data already present keeps the content visible. flashRows
                // is rebuilt on each recomposition from the current productFlashKey.
                wakList(
                    flashRows = listOf(productFlashKey.value).toImmutableList(),
                    flashStartTime = flashTimestamp,
                    flashedIndex = flashedRowIndex,
                    scrollState = listState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    isLoading = filtersState.value is OperationState.InProgress && filtersState.value.successValue.isNullOrEmpty(),
                    contentPadding = remember {
                        // Remembered so each recomposition passes the same PaddingValues instance.
                        PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    },
                ) {
                    // HEADER //
                    addFilters(model, filtersState)

                    addDepartureCities(model, departureCitiesState)

                    addEndDate(model, endDatesState)

                    addToggleFilters(priceIncreaseLabelState, model, toggleFiltersState)

                    // ROOMS //
                    item {
                        // Room selection and loading more rooms are handled entirely by model
                        // callbacks. This section only renders the rooms and products states.
                        addRooms(
                            roomsState = variantsState,
                            productsState = productsState,
                            getNextCacheKey = model::nextCacheKey,
                            onRoomClick = model::onRoomClick,
                            onRoomsLoadMore = model::onRoomsLoadMore,
                            onGroupProductsUpdate = model::updateGroupProducts,
                        )
                    }

                    // Alternatives read the same variantsState as the rooms section above, so both
                    // follow one rooms result.
                    item {
                        addAlternativeProducts(
                            variantsState,
                            alternativeProductsState,
                            onAvailableGroupProductsUpdate = model::updateAvailableGroupProducts,
                            onAvailableGroupOptionsUpdate = model::updateAvailableGroupOptions,
                            onResetAvailableProducts = model::resetAvailableProducts,
                            onSelectGroupProduct = model::selectGroupProduct,
                        )
                    }

                    // PRODUCTS //
                    addProducts(
                        analytics,
                        offerBasicProductsState,
                        otherProductsState,
                        offerPartialProductsState,
                        parkingProductsState,
                        insuranceProductsState = insuranceProductsState,
                        transportProductsState = transportProductsState,
                        roomsState = variantsState,
                        productsState = productsState,
                        model = model,
                        selectRoom = model::selectRoom,
                        selectPartialProduct = model::selectPartialProduct,
                        togglePartialProduct = model::togglePartialProduct,
                        addParticipantProduct = model::addParticipantProduct,
                        removeParticipantProduct = model::removeParticipantProduct,
                        toggleParticipantProduct = model::toggleParticipantProduct,
                    )

                    // SUMMARY //
                    addSummary(
                        model,
                        participantsState,
                        paymentScheduleState,
                        productsState,
                        summaryState = summaryState,
                        reservationState = reservationState,
                        offerBasicState = offerBasicState,
                        offerPartialState = offerPartialProductsState,
                        openBottomSheet = OfferConfiguratorShowSheetAction(scope, sheetState),
                        onGoToPayment = model::goToPayment,
                        onUrlClick = OfferConfiguratorUrlClickAction(model),
                    )
                }
            }

            wakModalBottomSheet(
                sheetState = sheetState,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp),
            ) {
                // Saving participants in the sheet passes the adult count and kid ages to the
                // model through the action.
                parameters(
                    adultsAndChildrenState = participantsState,
                    onSaveParticipants = OfferConfiguratorParticipantsAction(model, scope, sheetState),
                )
            }

            offerFilters(
                isOpen = isFilterOpened.value
            )

            // Closing only flips local visibility. priceChangeState in the model is left as it is.
            PriceChangedToast(
                visible = isPriceChangedToastVisible.value,
                products = priceChangeState.value,
                onCloseClick = {
                    isPriceChangedToastVisible.value = false
                },
            )
        }
    }
}

/**
 * Fades in and out over 150 ms each way. The untyped state is passed through and priceChangedToast
 * reads it.
 */
@Composable
private fun PriceChangedToast(
    visible: Boolean,
    products: OperationState<*>,
    onCloseClick: () -> Unit,
) = AnimatedVisibility(
    visible = visible,
    enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing)),
    exit = fadeOut(animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing)),
) {
    priceChangedToast(
        operationState = products,
        onCloseClick = onCloseClick,
    )
}
