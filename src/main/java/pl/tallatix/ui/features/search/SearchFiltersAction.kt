package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlin.NoWhenBranchMatchedException
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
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
    private val kidsAges: State<SnapshotStateList<String?>>,
    private val departureDate: State<LocalDate?>,
    private val returnDate: State<LocalDate?>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val transportTypeState: State<Int?>,
    private val selectedTypesState: State<SnapshotStateList<Int>>,
    private val filtersState: State<SnapshotStateList<ListingKeyFilter>>,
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
            // Children without a birth date are left out.
            val kidsAge = kidsAges.value.filterNotNull()
            // Null dates are dropped, so the list has zero, one or two entries. A lone return date
            // ends up first.
            val validDaysRanges = listOfNotNull(departureDate.value?.formatIsoDate(), returnDate.value?.formatIsoDate())
            // Null when departures are not loaded or no type has the chosen id. Either case gives
            // no transport filters.
            val transportType = departuresState.value.successValue?.transportTypeLists?.find { it.id == transportTypeState.value }
            // Branches follow the declaration order of SearchDeparturesUI.Type
            val transportTypeFilter = when (transportType?.type?.ordinal) {
                null -> emptyList()
                // Keeps the departures that are selected or have a selected airport; each gives
                // itself when all or none of its airports are selected, else the selected airports.
                0 -> if (selectedTypesState.value.isNotEmpty()) {
                    transportType.transportTypes
                        ?.asSequence()
                        ?.map { it.departures }
                        ?.filterNotNull()
                        ?.flatten()
                        ?.filter(DepartureSelectedCheck(selectedTypesState))
                        ?.map(DepartureFilterMapper(selectedTypesState))
                        ?.flatten()
                        ?.toList()
                        ?.distinctBy { it.value }
                        .orEmpty()
                } else {
                    emptyList()
                }
                // Flat list: only the selected entries. With nothing selected this is empty.
                1 -> transportType.transportTypes
                    .takeIf { selectedTypesState.value.isNotEmpty() }
                    ?.filter { it.id in selectedTypesState.value }
                    ?.map { ListingFilter(it.id, it.name) }.orEmpty()
                // This filter type never adds transport filters.
                2 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
            // This does not depend on the filter type. It gives one entry when a chosen id matches
            // a loaded type, otherwise none.
            val transportTypeKeyFilter = transportTypeState.value?.let { id ->
                departuresState.value.successValue?.transportTypeLists?.find { type -> type.id == id }
                    ?.let { type -> listOf(ListingKeyFilterInt(type.key, id, type.name)) }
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
