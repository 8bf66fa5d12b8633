package pl.tallatix.ui.features.search

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class TransportTypeClick(
    private val onTransportTypeClick: (Int?) -> Unit,
    private val transportType: SearchDeparturesUI.TransportTypeList,
    private val analytics: WAKAnalytics,
    private val selectedId: Int?,
    private val label: String,
) : () -> Unit {
    override fun invoke() {
        onTransportTypeClick(transportType.id)

        // This is an equality test against selectedId. Tapping the already selected type is tagged
        // "d:", any other "a:". A null id matches a null selectedId.
        val section = if (transportType.id in listOf(selectedId)) {
            "d:_chips"
        } else {
            "a:_chips"
        }
        // The title is the transport type's. label is qualified to the class field. position is
        // sent empty for chips.
        with(transportType) {
            analytics.trackDetailedEvent(
                action = "search_section_click",
                section = "search:_trip_from",
                button = section,
                link = title.toAnalyticsSlug(),
                position = "",
                sublink = title.toAnalyticsSlug(),
                otherInfo = this@TransportTypeClick.label,
            )
        }
    }
}
