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
 * Holds the screen's shared states so every sheet reads and writes the same selections. Which
 * sheet is rendered is decided from bottomSheetType on each composition.
 */
internal class OfferConfiguratorVariantsScreenContent(
    private val viewModel: OfferConfiguratorVariantsViewModel,
    private val bottomSheetType: MutableState<BottomSheetType?>,
    private val filtersState: State<OperationState<OfferConfiguratorFiltersUI>>,
    private val sortItemState: State<OfferConfiguratorFiltersUI.SortOrder.Item?>,
    private val expandedState: MutableState<Boolean>,
    private val dateItems: State<SnapshotStateList<OfferConfiguratorFiltersUI.VariantDateUI>>,
    private val durationItems: State<SnapshotStateList<OfferConfiguratorFiltersUI.DurationsUI>>,
    private val transportTypeState: State<Int?>,
    private val cateringItems: State<SnapshotStateList<OfferConfiguratorFiltersUI.CateringUI>>,
    private val airportItems: State<SnapshotStateList<OfferConfiguratorFiltersUI.DepartureAirportUI>>
) {

    // Shows the bottom sheet matching the currently selected sheet type.
    @Composable
    operator fun invoke(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {

        // A null or unlisted type falls to the empty else branch, so no sheet content is rendered.
        when (bottomSheetType.value) {
            // The sort sheet is the only one rendered before filters load successfully. Without a
            // success value it gets an empty option list rather than being skipped.
            BottomSheetType.Sort -> {
                OfferVariantSortTypeBottomSheet(
                    items = filtersState.value.successValue?.sortOrder?.options
                        ?: listOf(),
                    selected = sortItemState.value,
                    kind = viewModel.configurationType,
                    onItemClick = SortItemSelectAction(
                        viewModel,
                        sortItemState,
                        expandedState
                    ),
                    onCloseClick = SortSheetDismissAction(modalBottomSheetState, scope)
                )
            }

            // This and the sheets below render nothing while their filter section is null, which
            // includes any time the filters have not loaded successfully.
            BottomSheetType.Date -> {
                // The current selection comes from the loaded filters, while dateItems supplies
                // the list the sheet displays.
                val departureDate = filtersState.value.successValue?.departureDate
                if (departureDate != null) {
                    // remember keyed on expandedState keeps one setter instance across
                    // recompositions. A new instance is only made if a different state object is
                    // passed in.
                    OfferVariantDateBottomSheet(
                        items = dateItems.value,
                        onCloseClick = DateSheetDismissAction(modalBottomSheetState, scope),
                        onVisibilityChanged = remember(expandedState) { DateVisibilitySetter(expandedState) },
                        selectedItems = departureDate,
                        kind = viewModel.configurationType
                    )
                }
            }

            // The same pattern as the date sheet applies here: the loaded durations are the
            // selection, and durationItems is the displayed list.
            BottomSheetType.Duration -> {
                val durations = filtersState.value.successValue?.durations
                if (durations != null) {
                    OfferVariantDurationBottomSheet(
                        items = durationItems.value,
                        onCloseClick = DurationSheetDismissAction(modalBottomSheetState, scope),
                        onVisibilityChanged = remember(expandedState) { DurationVisibilitySetter(expandedState) },
                        selectedItems = durations,
                        kind = viewModel.configurationType
                    )
                }
            }

            BottomSheetType.Transport -> {
                val transportType = filtersState.value.successValue?.transportType
                // The loaded transport types are the listed items. The current selection is read
                // from transportTypeState, not from the filters.
                if (transportType != null) {
                    OfferVariantTransportTypeBottomSheet(
                        selected = transportTypeState.value,
                        kind = viewModel.configurationType,
                        items = transportType,
                        onCloseClick = TransportSheetDismissAction(modalBottomSheetState, scope),
                        onItemClick = TransportSelectAction(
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
                    // The close lambda launches in the given scope because hide() suspends and
                    // cannot run directly from a click callback.
                    OfferVariantCateringBottomSheet(
                        items = cateringItems.value,
                        onCloseClick = { scope.launch { modalBottomSheetState.hide() } },
                        onVisibilityChanged = remember(expandedState) { CateringVisibilitySetter(expandedState) },
                        selectedItems = catering,
                        kind = viewModel.configurationType,
                    )
                }
            }

            BottomSheetType.Airport -> {
                val departurePlace = filtersState.value.successValue?.departurePlace
                if (departurePlace != null) {
                    OfferVariantAirportBottomSheet(
                        items = airportItems.value,
                        onCloseClick = { scope.launch { modalBottomSheetState.hide() } },
                        onVisibilityChanged = { expandedState.value = it },
                        selectedItems = departurePlace,
                        kind = viewModel.configurationType,
                    )
                }
            }

            else -> {

            }
        }

    }

}
