/*
 * Handles a departure checkbox click: it sends one detailed analytics event, then adds or removes
 * ids in the shared snapshot selection list by the same rules as DepartureToggle. All flags are
 * captured at construction, so both steps reflect that moment.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureAnalyticsToggle(
    private val analytics: WAKAnalytics,
    private val checkState: ToggleableState,
    private val departure: SearchDeparturesUI.Departure,
    private val transportType: SearchDeparturesUI.TransportType,
    private val departuresUi: SearchDeparturesUI,
    private val label: String,

    private val wasSelected: Boolean,
    private val isDisabled: Boolean,
    private val hasAllAirports: Boolean,
    private val isIndividual: Boolean,
    private val selectedList: SnapshotStateList<Int>,
    private val isExpanded: Boolean,
    private val selectedId: Int?,
) : () -> Unit {
    override fun invoke() {
        // Only the On state picks the first value; Off and Indeterminate both pick the second.
        val section = if (checkState == ToggleableState.On) {
            "d:_checkbox"
        } else {
            "a:_checkbox"
        }

        with(departure) {
            // Inside with(departure), an unqualified name resolves to a member of departure first
            // when one exists, while otherInfo names the class's label explicitly; sublink is null
            // when selectedId is null or matches no transport type.
            analytics.trackDetailedEvent(
                action = "search_section_click",
                section = "search:_trip_from",
                button = section,
                link = label.toAnalyticsSlug(),
                position = transportType.name.toAnalyticsSlug(),
                sublink = departuresUi
                    .transportTypes
                    .firstOrNull { it.id == selectedId }
                    ?.title
                    ?.toAnalyticsSlug(),
                otherInfo = this@DepartureAnalyticsToggle.label,
            )
        }

        with(departure) {
            // && binds tighter than ||, so this is three alternative cases; add appends even when
            // the id is already present, and remove drops only its first occurrence.
            if (wasSelected && isDisabled ||
                wasSelected && hasAllAirports && isIndividual ||
                isIndividual && !wasSelected
            ) {
                selectedList.remove(id)
                airports.forEach { selectedList.remove(it.id) }
            } else {
                when {
                    wasSelected && isExpanded -> {
                        if (!isIndividual) selectedList.add(id)
                        airports.forEach { selectedList.remove(it.id) }
                    }

                    else -> {
                        selectedList.add(id)
                    }
                }
            }
        }
    }
}
