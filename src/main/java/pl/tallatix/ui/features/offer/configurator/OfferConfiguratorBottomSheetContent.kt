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
import pl.tallatix.ui.utils.parseIsoDate

/**
 * The body of the configurator bottom sheet. It picks one sheet from bottomSheetTypeState and
 * wires its callbacks to handler objects. It holds the states themselves and reads their values
 * inside invoke, so recomposition follows changes.
 */
internal class OfferConfiguratorBottomSheetContent(
    private val viewModel: OfferConfiguratorViewModel,
    private val bottomSheetTypeState: MutableState<ConfiguratorBottomSheetType?>,
    private val participantsCountState: State<Int>,
    private val participantsState: State<List<String>>,
    private val productsState: State<OperationState<OfferConfiguratorProductsUI?>>,
    private val luggageSelectionsState: State<SnapshotStateMap<String, Int>>,
    private val referenceDateState: State<String>,
    private val productsHelper: OfferProductsHelper,
    private val selectedTimestamp: androidx.compose.runtime.MutableLongState,
    private val parkingDateState: State<SnapshotStateMap<String, Int>>
) : @Composable (CoroutineScope, ModalBottomSheetState) -> Unit {
    @Composable
    override operator fun invoke(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // Read once so every branch's smart cast refers to the same value. A null or any other
        // type renders no sheet at all.
        val bottomSheetType = bottomSheetTypeState.value
        when {
            bottomSheetType is ConfiguratorBottomSheetType.Participants -> {
                ParticipantsPickerBottomSheet(
                    participant = bottomSheetType.configurationItem,
                    adultsCount = participantsCountState.value,
                    participantsBirthDate = participantsState.value,
                    onChanged = ParticipantsChangeHandler(viewModel, scope, sheetState),
                    onDismissRequest = ParticipantsDismissHandler(sheetState, scope)
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Luggage -> {
                // Every label falls back to an empty string when there is no success value, so the
                // sheet still renders while products are missing.
                val title = productsState.value.successValue?.luggage?.title ?: ""
                val subtitle =
                    productsState.value.successValue?.luggage?.chooseLabel ?: ""
                val chosenLabel = productsState.value.successValue?.chosenProductLabel ?: ""
                val hand =
                    bottomSheetType.luggageItem
                // This is the same SnapshotStateMap that LuggageSaveHandler later reads through
                // luggageSelectionsState, so edits made in the sheet are what gets saved.
                val isolatedLuggageSelections = luggageSelectionsState.value
                val participantsCount = participantsCountState.value
                // A participant counts here only when born strictly before the reference date
                // minus two years. Someone born exactly two years before the reference date is not
                // counted, because isBefore is strict. Every entry and the reference must parse
                // with parseIsoDate.
                val childrenCount = participantsState.value.count { birthDateStr ->
                    val birthDate = parseIsoDate(birthDateStr)
                    birthDate.isBefore(parseIsoDate(referenceDateState.value).minusYears(2))
                }

                LuggageConfiguratorBottomSheet(
                    title = title,
                    subtitle = subtitle,
                    chosenLabel = chosenLabel,
                    handLuggageVM = hand,
                    luggageSelections = isolatedLuggageSelections,
                    participantsCount = participantsCount,
                    childParticipants = childrenCount,
                    onItemPriceChanged = LuggageSelectionHandler(viewModel),
                    onDismissRequest = LuggageDismissHandler(sheetState, scope),
                    onSave = LuggageSaveHandler(
                        viewModel,
                        scope,
                        luggageSelectionsState,
                        productsHelper,
                        selectedTimestamp,
                        sheetState
                    )
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Promise -> {
                val title = productsState.value.successValue?.promise?.title ?: ""
                val addProductLabel = productsState.value.successValue?.addProductLabel ?: ""
                val chosenProductLabel = productsState.value.successValue?.chosenProductLabel ?: ""
                val priceSummaryLabel =
                    productsState.value.successValue?.promise?.priceSummaryLabel ?: ""
                val freeLabel = productsState.value.successValue?.promise?.freeLabel ?: ""

                val promise = bottomSheetType.promise
                PromiseDetailsBottomSheet(
                    title = title,
                    addProductLabel = addProductLabel,
                    chosenLabel = chosenProductLabel,
                    priceSummaryLabel = priceSummaryLabel,
                    freeLabel = freeLabel,
                    promise = promise,
                    promiseOperation = productsState.value,
                    onSelectHandler = PromiseViewModelHandler(viewModel),
                    onDismissRequest = PromiseDismissHandler(sheetState, scope),
                    onSave = PromiseSaveHandler(
                        bottomSheetType = bottomSheetType,
                        productsHelper = productsHelper,
                        viewModel = viewModel,
                        scope = scope,
                        selectedTimestamp = selectedTimestamp,
                        sheetState = sheetState
                    ),
                    checkIcon = productsState.value.successValue?.checkIcon ?: ""
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Insurance -> {
                val title = productsState.value.successValue?.insurance?.title ?: ""
                val checkIcon = productsState.value.successValue?.checkIcon ?: ""
                // The whole operation state is passed, as for the promise sheet, rather than only
                // its success value.
                val insurance = productsState.value
                val priceSummaryLabel =
                    productsState.value.successValue?.insurance?.priceSummaryLabel ?: ""
                val addProductLabel = productsState.value.successValue?.addProductLabel ?: ""
                val chosenProductLabel = productsState.value.successValue?.chosenProductLabel ?: ""
                val insuranceItems = bottomSheetType.insuranceItem
                OfferConfiguratorInsuranceModal(
                    title = title,
                    checkIcon = checkIcon,
                    insuranceOperation = insurance,
                    priceSummaryLabel = priceSummaryLabel,
                    addProductLabel = addProductLabel,
                    chosenLabel = chosenProductLabel,
                    insuranceItem = insuranceItems,
                    onDismissRequest = InsuranceDismissHandler(sheetState, scope),
                    onSave = InsuranceSaveHandler(
                        bottomSheetType = bottomSheetType,
                        productsHelper = productsHelper,
                        viewModel = viewModel,
                        scope = scope,
                        selectedTimestamp = selectedTimestamp,
                        sheetState = sheetState
                    ),
                    onSelectHandler = InsuranceSelectionHandler(viewModel)
                )
            }

            bottomSheetType is ConfiguratorBottomSheetType.Parking -> {
                val title = productsState.value.successValue?.parking?.title ?: ""
                val addProductLabel = productsState.value.successValue?.addProductLabel ?: ""
                val chosenProductLabel = productsState.value.successValue?.chosenProductLabel ?: ""
                val priceSummaryLabel =
                    productsState.value.successValue?.parking?.priceSummaryLabel ?: ""
                val parking = bottomSheetType.parkingItem

                ParkingDateBottomSheet(
                    title = title,
                    addProductLabel = addProductLabel,
                    chosenLabel = chosenProductLabel,
                    priceSummaryLabel = priceSummaryLabel,
                    parking = parking,
                    parkingDateState = parkingDateState.value,
                    onDismissRequest = ParkingDismissHandler(sheetState, scope),
                    onItemPriceChanged = ParkingItemPriceHandler(viewModel),
                    onCheckAndSave = ParkingSaveHandler(
                        bottomSheetType = bottomSheetType,
                        productsHelper = productsHelper,
                        viewModel = viewModel,
                        scope = scope,
                        productsState = productsState,
                        parkingDateState = parkingDateState,
                        selectedTimestamp = selectedTimestamp,
                        sheetState = sheetState
                    )
                )
            }
        }
    }

}
