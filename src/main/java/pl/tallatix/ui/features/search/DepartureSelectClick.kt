/*
 * Toggles an index-and-departure pair in the selection list, then reports an analytics event whose
 * button text reflects the new state.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureSelectClick(
    private val selection: SnapshotStateList<Pair<Int, Any?>>,
    private val index: Int,
    private val departure: SearchDeparturesUI.Departure,
    private val analytics: WAKAnalytics,
    private val transportTypeList: SearchDeparturesUI.TransportTypeList,
    private val searchUi: SearchDeparturesUI,
    private val label: String,
    private val transportTypeId: Int?
) : () -> Unit {
    override fun invoke() {
        // The position is paired with the departure id, so the same departure at two indexes is
        // tracked as two separate entries.
        val pair = index to departure.id
        if (selection.contains(pair)) {
            selection.remove(index to departure.id)
        } else {
            selection.add(index to departure.id)
        }
        // Read after the toggle, so a pair just added yields expandText and one just removed
        // yields collapseText. A missing text is slugged from an empty string.
        val selected = selection.contains(index to departure.id)
        val buttonState = if (selected) {
            transportTypeList.expandText ?: ""
        } else {
            transportTypeList.collapseText ?: ""
        }.toAnalyticsSlug()
        // Null when no transport type's id equals transportTypeId.
        val transportSlug = searchUi.transportTypes
            .firstOrNull { it.id == transportTypeId }
            ?.name
            ?.toAnalyticsSlug()
        analytics.trackDetailedEvent(
            event = "search_section_click",
            parametersSection = "search:_trip_from",
            parametersFilter = "button_link",
            parametersButtonText = buttonState,
            parametersFilterValue = "",
            parametersTravelType = transportSlug,
            parametersOperation = label
        )
    }
}
