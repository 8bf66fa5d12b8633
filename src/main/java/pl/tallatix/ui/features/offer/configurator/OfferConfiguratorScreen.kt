/*
 * Builds the offer configurator screen by collecting each of the view model's state flows into
 * Compose state once, then handing those states to the title bar, the modal bottom sheet and the
 * main content. The screen owns the shared UI state: the flash timestamp, the chosen sheet type
 * and the screen states captured from WAKScreen. It passes the same holders to both the sheet and
 * the content, so a write in one is seen by the other. The sheet content renders only after the
 * content lambda has stored the screen states, because it needs their modal bottom sheet state.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalOfferProducts
import pl.tallatix.ui.widgets.WAKScreen

/**
 * The model defaults to viewModel(), the instance scoped to the nearest ViewModelStoreOwner, so
 * recompositions reuse the same model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OfferConfiguratorScreen(
    model: OfferConfiguratorViewModel = viewModel(),
) {
    // The State holders, not their current values, are passed down, so only composables that read
    // a value recompose when it changes; titleState carries the filters flow, whose success value
    // supplies the title.
    val titleState = model.filtersStateFlow.collectFlowAsState()
    val variantsState = model.roomsStateFlow.collectFlowAsState()
    val roomPricesState = model.roomPricesStateFlow.collectFlowAsState()
    val alternativeProductsState = model.anyAvailableFlow.collectFlowAsState()
    val offerBasicProductsState = model.basicStateFlow.collectFlowAsState()
    val otherProductsState = model.otherPricesStateFlow.collectFlowAsState()
    // This holds basicOperationStateFlow and goes to the content as offerBasicState, while
    // offerBasicProductsState from basicStateFlow feeds productsState in both the sheet and the
    // content.
    val offerPartialProductsState = model.basicOperationStateFlow.collectFlowAsState()
    val parkingProductsState = model.parkingPricesStateFlow.collectFlowAsState()
    val luggageProductsState = model.luggagePricesStateFlow.collectFlowAsState()
    val adultsState = model.adultsStateFlow.collectFlowAsState()
    val kidsAgesState = model.kidsAgesStateFlow.collectFlowAsState()
    val selectedRoomIdState = model.selectedRoomIdStateFlow.collectFlowAsState()
    val startsAtState = model.startsAtStateFlow.collectFlowAsState()
    val paymentScheduleState = model.paymentScheduleStateFlow.collectFlowAsState()
    val reservationState = model.snapshotStateFlow.collectFlowAsState()
    val alternativeVariantsState = model.alternativeVariantsStateFlow.collectFlowAsState()
    val alternativeProvidersState = model.alternativeProvidersStateFlow.collectFlowAsState()
    // Unlike the states above, this one is read by delegation, so the screen itself recomposes on
    // each change and hands the current value to WAKScreen as its list.
    val errors by model.variantStateFlow.collectFlowAsState()

    // The time of the last product change, owned by the screen so it outlives recompositions; the
    // price-changed toast shows for 3 s after it and 0 hides it.
    val flashTimestamp = remember { mutableLongStateOf(0L) }
    // The scroll position survives recomposition and is handed only to the content.
    val listState = rememberScrollState()
    // Read once from the composition local and passed to the content as a plain parameter.
    val analytics = LocalAnalytics.current
    // Which product or participants sheet the modal sheet shows.
    val bottomSheetType = remember { mutableStateOf<ConfiguratorBottomSheetType?>(null) }
    // The content hands the screen's states over, so the sheet can hide itself.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }

    // Sections below get the products helper through LocalOfferProducts instead of a parameter, so
    // any nested composable can reach it.
    CompositionLocalProvider(
        LocalOfferProducts provides model.productsHelper
    ) {
        // System back and the title bar's back arrow both end in model.goBack, so both leave the
        // screen the same way.
        BackHandler(onBack = OfferConfiguratorGoBackAction(model))

        // The sheet lambda reads screenStates, which the content lambda writes on each
        // composition; until that first write the sheet shows only the spacer.
        WAKScreen(
            topBar = {
                OfferConfiguratorTitleBar(model, titleState)()
            },
            sheetContent = { scope ->
                screenStates.value?.modalBottomSheetState?.let { sheetState ->
                    OfferConfiguratorBottomSheetContent(
                        viewModel = model,
                        bottomSheetTypeState = bottomSheetType,
                        participantsCountState = adultsState,
                        participantsState = kidsAgesState,
                        productsState = offerBasicProductsState,
                        luggagePricesState = luggageProductsState,
                        referenceDateState = startsAtState,
                        productsHelper = model.productsHelper,
                        selectedTimestamp = flashTimestamp,
                        parkingPricesState = parkingProductsState,
                    )(scope, sheetState)
                }
                // The sheet layout needs some content even before a sheet type is chosen.
                Spacer(Modifier.height(1.dp))
            },
            list = errors,
        ) { paddingValues, scope, states ->
            screenStates.value = states
            // The content gets the same bottomSheetType and flashTimestamp holders as the sheet,
            // so choosing a sheet type or stamping a product change there updates the sheet too;
            // the built object is invoked at once with the padding, scope and states.
            OfferConfiguratorScreenContent(
                viewModel = model,
                filtersState = titleState,
                offerBasicState = offerPartialProductsState,
                roomsState = variantsState,
                roomPricesState = roomPricesState,
                anyAvailableState = alternativeProductsState,
                alternativeVariantsState = alternativeVariantsState,
                alternativeProvidersState = alternativeProvidersState,
                selectedRoomIdState = selectedRoomIdState,
                adultsState = adultsState,
                kidsAgesState = kidsAgesState,
                productsState = offerBasicProductsState,
                luggagePricesState = luggageProductsState,
                otherPricesState = otherProductsState,
                parkingPricesState = parkingProductsState,
                paymentScheduleState = paymentScheduleState,
                snapshotState = reservationState,
                sheetState = bottomSheetType,
                selectedTimestamp = flashTimestamp,
                scrollState = listState,
                analytics = analytics,
            )(paddingValues, scope, states)
        }
    }
}
