/*
 * Handles clicks on transport types. One class toggles the type's id in a selection list; the
 * other forwards a chip's id to a callback and then logs an analytics event.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug

internal class TransportTypeClick(
    private val selection: SnapshotStateList<Int>,
    private val transportType: SearchDeparturesUI.TransportType
) : () -> Unit {
    override fun invoke() {
        // Same toggle as TransportTypeCheckedChange, for a click that carries no Boolean.
        if (selection.contains(transportType.id)) {
            selection.remove(transportType.id)
        } else {
            selection.add(transportType.id)
        }
    }
}


internal class TransportTypeChipClick(
    private val onTransportTypeClick: (Int?) -> Unit,
    private val transportType: SearchDeparturesUI.TransportTypeList,
    private val analytics: WAKAnalytics,
    private val selectedId: Int?,
    private val label: String,
) : () -> Unit {
    override fun invoke() {
        onTransportTypeClick(transportType.id)

        // listOf(selectedId) has one element, so this is a plain equality test, which is also true
        // when both values are null. selectedId was captured when the handler was built, so it
        // reflects the state before this click.
        val section = if (transportType.id in listOf(selectedId)) {
            "d:_chips"
        } else {
            "a:_chips"
        }
        // The name is the transport type list's. label is qualified to the class field. position is
        // sent empty for chips.
        with(transportType) {
            analytics.trackDetailedEvent(
                eventName = "search_section_click",
                sectionNameValue = "search:_trip_from",
                clickTypeValue = section,
                clickTextValue = name.toAnalyticsSlug(),
                clickNameValue = "",
                labelValue = name.toAnalyticsSlug(),
                pageTypeValue = this@TransportTypeChipClick.label,
            )
        }
    }
}
