/*
 * Renders at most one filter bottom sheet, chosen by the sheet type held in shared state. The
 * class stores state holders rather than plain values, so each composition of invoke reads the
 * current sheet type, loaded filters and selections, and recomposes when they change. Each sheet
 * gets its options from the loaded filters and its current selection from a matching state. It
 * also gets callbacks that either update the selection and expandedState or hide the modal sheet
 * through the given coroutine scope.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.variants.airport.OfferVariantAirportBottomSheet
import pl.tallatix.ui.features.offer.configurator.variants.catering.OfferVariantCateringBottomSheet
import pl.tallatix.ui.features.offer.configurator.variants.date.OfferVariantDateBottomSheet
import pl.tallatix.ui.features.offer.configurator.variants.duration.OfferVariantDurationBottomSheet
import pl.tallatix.ui.features.offer.configurator.variants.sort.OfferVariantSortTypeBottomSheet
import pl.tallatix.ui.features.offer.configurator.variants.transport.OfferVariantTransportTypeBottomSheet

/**
 * Every sheet's initialModal comes from viewModel.configurationType, and expandedState is passed
 * into each sheet's change callback.
 */
internal class OfferConfiguratorVariantsScreenContent(
    private val viewModel: OfferConfiguratorVariantsViewModel,
    private val bottomSheetType: MutableState<BottomSheetType?>,
    private val filtersState: State<OperationState<OfferConfiguratorFiltersUI>>,
    private val sortItemState: State<OfferConfiguratorFiltersUI.SortOrder.Item?>,
    private val expandedState: MutableState<Boolean>,
    private val dateItems: State<SnapshotStateList<String>>,
    private val durationItems: State<SnapshotStateList<Int>>,
    private val transportTypeState: State<Int?>,
    private val cateringItems: State<SnapshotStateList<Int>>,
    private val airportItems: State<SnapshotStateList<Int>>
) {

    // Shows the bottom sheet matching the currently selected sheet type.
    @Composable
    operator fun invoke(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {

        // A null sheet type, or any type without its own branch, falls through to the empty else
        // branch, so nothing is drawn.
        when (bottomSheetType.value) {
            BottomSheetType.Sort -> {
                // Sort is the only sheet composed before the filters load: when successValue or
                // its sortOrder is null, the sheet receives an empty list of options.
                OfferVariantSortTypeBottomSheet(
                    items = filtersState.value.successValue?.sortOrder?.options
                        ?: listOf(),
                    item = sortItemState.value,
                    initialModal = viewModel.configurationType,
                    onDataChanged = Screen_2_1(
                        viewModel,
                        sortItemState,
                        expandedState
                    ),
                    onClose = Screen_2_2(modalBottomSheetState, scope)
                )
            }

            BottomSheetType.Date -> {
                // The options come from the loaded filters, while dateItems holds the selection
                // the sheet edits.
                val departureDate = filtersState.value.successValue?.departureDate
                // Until the filters carry departure dates, nothing is composed for this type even
                // though it is selected.
                if (departureDate != null) {
                    // remember keyed on expandedState keeps the same callback object across
                    // recompositions and builds a new one only when a different state object is
                    // passed in.
                    OfferVariantDateBottomSheet(
                        selectedDateOptions = dateItems.value,
                        onClose = Screen_2_3_2(modalBottomSheetState, scope),
                        onInitialDataChange = remember(expandedState) { Screen_2_3_1_1(expandedState) },
                        dateOptions = departureDate,
                        initialModal = viewModel.configurationType
                    )
                }
            }

            // The same pattern as the date sheet applies here: the loaded durations are the
            // options, and durationItems is the edited selection.
            BottomSheetType.Duration -> {
                val durations = filtersState.value.successValue?.durations
                // Same guard as the date sheet: without durations, no sheet is shown.
                if (durations != null) {
                    OfferVariantDurationBottomSheet(
                        selectedDurations = durationItems.value,
                        onClose = Screen_2_4_1(modalBottomSheetState, scope),
                        onDataChanged = remember(expandedState) { Screen_2_4_2_1(expandedState) },
                        durations = durations,
                        initialModal = viewModel.configurationType
                    )
                }
            }

            BottomSheetType.Transport -> {
                val transportType = filtersState.value.successValue?.transportType
                if (transportType != null) {
                    // Transport keeps a single nullable selection instead of a list, and its
                    // change callback also receives the view model.
                    OfferVariantTransportTypeBottomSheet(
                        selectedValue = transportTypeState.value,
                        initialModal = viewModel.configurationType,
                        transportType = transportType,
                        onClose = Screen_2_5_1(modalBottomSheetState, scope),
                        onDataChanged = Screen_2_5_2(
                            viewModel,
                            transportTypeState,
                            expandedState
                        )
                    )
                }
            }

            BottomSheetType.Catering -> {
                val catering = filtersState.value.successValue?.catering
                if (catering != null) {
                    // hide is a suspending call, so closing launches it in the scope passed to
                    // invoke instead of running it inline.
                    OfferVariantCateringBottomSheet(
                        selectedCatering = cateringItems.value,
                        onClose = { scope.launch { modalBottomSheetState.hide() } },
                        onInitialDataChange = remember(expandedState) { Screen_2_6_1_1(expandedState) },
                        catering = catering,
                        initialModal = viewModel.configurationType,
                    )
                }
            }

            BottomSheetType.Airport -> {
                val departurePlace = filtersState.value.successValue?.departurePlace
                if (departurePlace != null) {
                    // Unlike the other expand callbacks, this lambda is not remembered, so a new
                    // instance is created on each recomposition; it copies the value it receives
                    // into expandedState.
                    OfferVariantAirportBottomSheet(
                        selectedDeparturePlaces = airportItems.value,
                        onClose = { scope.launch { modalBottomSheetState.hide() } },
                        onInitialDataChange = { expandedState.value = it },
                        departurePlace = departurePlace,
                        initialModal = viewModel.configurationType,
                    )
                }
            }

            else -> {

            }
        }

    }

}
