/*
 * Renders the body of the modal bottom sheet that matches the current bottom sheet type: the
 * filters sheet or the price explainer. The filters sheet's apply callback turns the typed price
 * text into a single price range entry in the filters list. It also puts the duration bounds in
 * order, then applies the filters through the view model. Last, it sets the shared applied flag,
 * which SheetHiddenCollector reads once the sheet hides. Both bodies close by launching the
 * suspending hide in the given scope, because a plain click lambda cannot suspend.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.listing.filters.FiltersBottomSheet
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterPairInt
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class OfferListingScreen7(
    private val viewModel: OfferListingViewModel,
    private val listState: SnapshotStateList<String>,
    private val scrollState: ScrollState,
    private val bottomSheetType: MutableState<BottomSheetType?>,
    private val operationState: State<OperationState<AvailableFiltersUI>>,
    private val filtersState: State<SnapshotStateList<ListingKeyFilter>>,
    private val appliedState: MutableState<Boolean>,
    private val priceState: State<OperationState<*>>
) {
    @Composable
    operator fun invoke(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        // A null type, or any type not listed below, renders nothing, so the sheet stays empty
        // until a type is set.
        when (bottomSheetType.value) {
            BottomSheetType.Filters ->
                FiltersBottomSheet(
                    operationState.value,
                    readItemList(filtersState),
                    listState,
                    scrollState,
                    {
                        viewModel.loadAvailableFilters(false)
                    },
                    { _: SnapshotStateList<ListingKeyFilter>, from: String, to: String, _: Int ->
                        // The price range goes under the price filter's key, bounded by its maximum.
                        val key = "priceRange"
                        // When the filters have not loaded, or none has this id, the maximum is
                        // Int.MAX_VALUE, so any bound that parses passes the check below.
                        val maxPrice = operationState.value.valueIfAvailable?.filters?.find { it.id == key }?.maxAllowedValue ?: Int.MAX_VALUE
                        // toIntOrNull gives null for empty, non-numeric or overflowing text such
                        // as "abc" or "99999999999", so such a bound counts as absent.
                        val fromPrice = from.toIntOrNull()
                        val toPrice = to.toIntOrNull()
                        // The range is stored only when at least one bound is a valid price not above the maximum
                        if ((from.isNotEmpty() && fromPrice != null && fromPrice <= maxPrice) ||
                            (to.isNotEmpty() && toPrice != null && toPrice <= maxPrice)
                        ) {
                            // Reversed bounds are swapped only when both parse, for example from
                            // "500" and to "100" become 100 and 500.
                            var priceFrom = from
                            var priceTo = to
                            if (fromPrice != null && toPrice != null && fromPrice > toPrice) {
                                priceFrom = to
                                priceTo = from
                            }
                            // The label takes the form "100 - 500 zł", "od 100 zł" or "do 500 zł",
                            // depending on which bounds parse; the check above guarantees at least
                            // one does.
                            val label = StringBuilder()
                            if (priceFrom.toIntOrNull() != null) {
                                if (priceTo.toIntOrNull() != null) label.append("${priceFrom.toInt()} - ${priceTo.toInt()} zł")
                                else label.append("od ${priceFrom.toInt()} zł")
                            } else if (priceTo.toIntOrNull() != null) {
                                label.append("do ${priceTo.toInt()} zł")
                            }
                            // Earlier price entries under this key are removed before the new one
                            // is added, so repeated applies don't pile up price ranges.
                            readItemList(filtersState).removeAll { item -> item is ListingKeyFilterPairInt && item.key == key }
                            // Missing bounds default to 0 and Int.MAX_VALUE, so "do 500" is stored
                            // as 0 to 500. The entry is marked default only when both bounds are
                            // absent or sit at those limits, for example from "0" with an empty
                            // to.
                            filtersState.value.add(
                                ListingKeyFilterPairInt(
                                    key,
                                    (priceFrom.toIntOrNull() ?: 0) to (priceTo.toIntOrNull() ?: Int.MAX_VALUE),
                                    label.toString(),
                                    _isDefault =
                                    (priceFrom.toIntOrNull() == null || priceFrom.toIntOrNull() == 0) &&
                                            (priceTo.toIntOrNull() == null || priceTo.toIntOrNull() == 0 || priceTo.toIntOrNull() == Int.MAX_VALUE),
                                )
                            )
                        }
                        (readItemList(filtersState).find { filter -> filter.key == "durationList" } as ListingKeyFilterPairInt?)?.apply {
                            // A null upper bound is treated as equal to the lower one, so no swap
                            // happens. A pair such as 30 to 10 becomes 10 to 30, and this runs
                            // even when no price range was stored.
                            if (value.first > (value.second ?: value.first)) {
                                value = value.second!! to value.first
                            }
                        }
                        viewModel.applyFilters()
                        // Setting the flag after applying tells the hide handler to play its pulse
                        // animation once the sheet closes.
                        appliedState.value = true
                    }
                ) { scope.launch { sheetState.hide() } }

            // The explainer is null when the price state holds no available value.
            BottomSheetType.PriceExplainer ->
                OfferListingPriceModal(
                    (readOperationState(priceState)
                        .getValueIfAvailable() as OfferListingUI?)
                        ?.explainer
                ) { scope.launch { sheetState.hide() } }

            else -> Unit
        }
    }
}
