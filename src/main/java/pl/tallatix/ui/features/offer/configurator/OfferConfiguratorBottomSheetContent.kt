/*
 * Renders the content of the configurator's modal bottom sheet, choosing one of five sheets from
 * the current type held in bottomSheetTypeState. The shared states are read inside the composable
 * call, so a change to the type, participants, products or price maps recomposes the content.
 * Labels for every sheet come from the loaded products. Each sheet receives action objects built
 * from the view model, the coroutine scope and the sheet state, which handle choosing, closing and
 * price checks. The luggage, promise, insurance and parking choose actions all receive
 * selectedTimestamp.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.participants.ParticipantsPickerBottomSheet
import pl.tallatix.ui.features.offer.configurator.products.insurance.OfferConfiguratorInsuranceModal
import pl.tallatix.ui.features.offer.configurator.products.luggage.LuggageConfiguratorBottomSheet
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.ParkingDateBottomSheet
import pl.tallatix.ui.features.offer.configurator.products.promise.PromiseDetailsBottomSheet
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.utils.parseIsoDate

/**
 * Holds state objects rather than plain values, so each read happens during composition and sees
 * the caller's latest update. The caller keeps ownership. bottomSheetTypeState is only read here,
 * and selectedTimestamp is only passed on to the actions.
 */
internal class OfferConfiguratorBottomSheetContent(
    private val viewModel: OfferConfiguratorViewModel,
    private val bottomSheetTypeState: MutableState<ConfiguratorBottomSheetType?>,
    private val participantsCountState: State<Int>,
    private val participantsState: State<List<String>>,
    private val productsState: State<OperationState<OfferConfiguratorProductsUI?>>,
    private val luggagePricesState: State<SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>>,
    private val referenceDateState: State<String>,
    private val productsHelper: OfferProductsHelper,
    private val selectedTimestamp: MutableLongState,
    private val parkingPricesState: State<SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>>
) {
    /**
     * Must be called from composition. The given scope and sheet state are handed to the action
     * objects, which get them to drive the sheet.
     */
    @Composable
    operator fun invoke(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // Reading the type once into a local lets the is-checks smart-cast it, so each branch can
        // reach its own item, such as configurationItem or parkingItem. A state property read
        // would not smart-cast.
        val bottomSheetType = bottomSheetTypeState.value
        // products is null whenever the state carries no success value. Every label below then
        // falls back to an empty string, and the sheets still render.
        val products = productsState.value.successValue
        // There is no else branch, so a null type, or any type not listed, renders no content at
        // all.
        when {
            bottomSheetType is ConfiguratorBottomSheetType.Participants -> {
                ParticipantsPickerBottomSheet(
                    participant = bottomSheetType.configurationItem,
                    adultsCount = participantsCountState.value,
                    participantsBirthDate = participantsState.value,
                    onChanged = OfferConfiguratorParticipantsAction(viewModel, scope, sheetState),
                    onDismissRequest = SheetDismissAction(sheetState, scope)
                )
            }

            // primaryCount is the same count the participants sheet gets as adultsCount, while
            // secondaryCount is derived from the birth dates below.
            bottomSheetType is ConfiguratorBottomSheetType.Luggage -> {
                val participantsCount = participantsCountState.value
                // Counts only participants whose birth date lies strictly before the reference
                // date minus two years. Someone born exactly two years before the reference date
                // is not counted, and someone born a day earlier is.
                val childrenCount = participantsState.value.count { birthDateStr ->
                    val birthDate = birthDateStr.parseIsoDate()
                    birthDate.isBefore(referenceDateState.value.parseIsoDate().minusYears(2))
                }
                // This is the same SnapshotStateMap that the toggle action later reads through
                // luggagePricesState, so prices checked in the sheet are what gets saved.
                LuggageConfiguratorBottomSheet(
                    title = products?.luggage?.title ?: "",
                    chooseBtn = products?.addProductLabel ?: "",
                    removeBtn = products?.chosenProductLabel ?: "",
                    luggageItem = bottomSheetType.luggageItem,
                    luggagePrices = luggagePricesState.value,
                    primaryCount = participantsCount,
                    secondaryCount = childrenCount,
                    checkPrice = LuggageItemToggle(viewModel),
                    onClose = SheetCloseAction(sheetState, scope),
                    onChoose = LuggageItemToggleAction(
                        viewModel,
                        scope,
                        luggagePricesState,
                        productsHelper,
                        selectedTimestamp,
                        sheetState
                    )
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Promise -> {
                val promise = bottomSheetType.promise
                // subtitle is the free label only when this promise is gratis. Otherwise it is
                // null, and it is also null when products carry no success value.
                PromiseDetailsBottomSheet(
                    title = products?.promise?.title ?: "",
                    chooseBtn = products?.addProductLabel ?: "",
                    removeLabel = products?.chosenProductLabel ?: "",
                    priceUnit = products?.promise?.priceSummaryLabel ?: "",
                    subtitle = products?.promise?.freeLabel?.takeIf { promise.gratis },
                    promise = promise,
                    products = productsState.value,
                    onUrlClick = OfferConfiguratorUrlClickAction(viewModel),
                    onClose = SheetCollapseAction(sheetState, scope),
                    onChoose = PromiseSheetToggleAction(
                        sheetType = bottomSheetType,
                        productsHelper = productsHelper,
                        viewModel = viewModel,
                        scope = scope,
                        timestampState = selectedTimestamp,
                        sheetState = sheetState
                    ),
                    checkIcon = products?.checkIcon ?: ""
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Insurance -> {
                // Insurance closes through SheetDismissAction, the same action the participants
                // sheet uses, whereas luggage and parking use SheetCloseAction and promise uses
                // SheetCollapseAction.
                OfferConfiguratorInsuranceModal(
                    title = products?.insurance?.title ?: "",
                    checkIcon = products?.checkIcon ?: "",
                    priceSummaryLabel = products?.insurance?.priceSummaryLabel ?: "",
                    addProductLabel = products?.addProductLabel ?: "",
                    removeLabel = products?.chosenProductLabel ?: "",
                    item = bottomSheetType.insuranceItem,
                    products = productsState.value,
                    onClose = SheetDismissAction(sheetState, scope),
                    onChoose = InsuranceSheetConfirmAction(
                        bottomSheetType,
                        productsHelper,
                        viewModel,
                        scope,
                        selectedTimestamp,
                        sheetState
                    ),
                    onUrlClick = OfferConfiguratorUrlClickAction(viewModel)
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Parking -> {
                // onSetDates goes to the view model for a price check. The choose action gets both
                // productsState and the parking price map, and it is the only action here that
                // receives the products state.
                ParkingDateBottomSheet(
                    title = products?.parking?.title ?: "",
                    chooseBtn = products?.addProductLabel ?: "",
                    removeBtn = products?.chosenProductLabel ?: "",
                    priceUnit = products?.parking?.priceSummaryLabel ?: "",
                    parking = bottomSheetType.parkingItem,
                    prices = parkingPricesState.value,
                    onClose = SheetCloseAction(sheetState, scope),
                    onSetDates = ParkingPriceCheckReference(viewModel),
                    onChoose = ParkingSelectionAction(
                        bottomSheetType,
                        productsHelper,
                        viewModel,
                        scope,
                        productsState,
                        parkingPricesState,
                        selectedTimestamp,
                        sheetState
                    )
                )
            }
        }
    }

}
