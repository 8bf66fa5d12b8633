package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlin.NoWhenBranchMatchedException
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.utils.formatIsoDate

/**
 * Click handler usable as a plain () -> Unit. Every state is read when it is invoked, not when it
 * is built, so each tap sees the current selections.
 */
class SearchFiltersAction(
    private val viewModel: SearchViewModel,
    private val expandedState: MutableState<Boolean>,
    private val clearableState: MutableState<SearchCardType?>,
    private val selectedCityId: State<Int>,
    private val kidsAges: State<SnapshotStateList<Int>>,
    private val departureDate: State<LocalDate?>,
    private val returnDate: State<LocalDate?>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val transportTypeState: State<Int?>,
    private val selectedTypesState: State<SnapshotStateList<Int>>,
    private val filtersState: State<List<ListingKeyFilterInt>>,
) : () -> Unit {

    override fun invoke() {
        // While expanded, a tap only collapses when some card is clearable, and it then resets
        // that card to null. With no clearable card it does nothing.
        if (expandedState.value) {
            if (clearableState.value != null) {
                expandedState.value = false
                clearableState.value = null
            }
        } else {
            val cityId = selectedCityId.value
            val kidsAge = kidsAges.value
            // Null dates are dropped, so the list has zero, one or two entries. A lone return date
            // ends up first.
            val validDaysRanges = listOfNotNull(departureDate.value?.formatIsoDate(), returnDate.value?.formatIsoDate())
            // Null when departures are not loaded or no type has the chosen id. Either case gives
            // no transport filters.
            val transportType = departuresState.value.successValue?.transportTypes?.find { it.id == transportTypeState.value }
            // Branches follow the declaration order of SearchDeparturesUI.Type
            val transportTypeFilter = when (transportType?.filterType?.ordinal) {
                null -> emptyList()
                // Keeps only the nested groups that contain a selected key, takes the first
                // selected entry from each, then keeps the first entry per key. For groups
                // [[1,2],[3]] with {2,3} selected, this gives entries for 2 and 3.
                0 -> if (selectedTypesState.value.isNotEmpty()) {
                    transportType.filters
                        ?.asSequence()
                        ?.map { it.values }
                        ?.filterNotNull()
                        ?.filter { nested -> nested.any { it.key in selectedTypesState.value } }
                        ?.map { nested ->
                            nested.firstOrNull { it.key in selectedTypesState.value }
                                ?.let { ListingFilter(it.key, it.values) }
                        }
                        ?.filterNotNull()
                        ?.toList()
                        ?.distinctBy { it.key }
                        .orEmpty()
                } else {
                    emptyList()
                }
                // Flat filter list: only entries whose key is selected. Nothing is selected, so
                // this is empty.
                1 -> transportType.filters
                    .takeIf { selectedTypesState.value.isNotEmpty() }
                    ?.filter { it.key in selectedTypesState.value }
                    ?.map { ListingFilter(it.key, it.values) }.orEmpty()
                // This filter type never adds transport filters.
                2 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
            // This does not depend on the filter type. It gives one entry when a chosen id matches
            // a loaded type, otherwise none.
            val transportTypeKeyFilter = transportTypeState.value?.let { id ->
                departuresState.value.successValue?.transportTypes?.find { type -> type.id == id }
                    ?.let { type -> listOf(ListingKeyFilterInt(type.key, id, type.label)) }
            }.orEmpty()
            // The transport key entry is appended after the existing filters.
            viewModel.toListing(
                cityId,
                kidsAge,
                validDaysRanges,
                transportTypeFilter,
                listOf(filtersState.value, transportTypeKeyFilter).flatten(),
            )
        }
    }
}
