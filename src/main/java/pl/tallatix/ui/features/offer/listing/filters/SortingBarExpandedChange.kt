/*
 * Reacts to the sorting dropdown opening or closing by writing the new flag into the shared
 * Compose state, then sends a click analytics event only when it opens; closing updates the state
 * and tracks nothing.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

class SortingBarExpandedChange(
    private val state: MutableState<Boolean>,
    private val list: SnapshotStateList<ListingKeyFilter>,
    private val analytics: WAKAnalytics,
    private val ui: FilterUI,
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        state.value = isExpanded
        if (isExpanded) {
            // The label comes from the current sort entry, the filter in list whose key matches
            // ui.type; when no such entry exists, the event's click text is null.
            val label = list.find { it.key == ui.type }?.label
            analytics.trackDetailedEvent(
                eventName = "plp_click",
                sectionNameValue = "plp_top_section",
                layerNameValue = "plp_layer",
                clickTypeValue = "open_list_click",
                clickTextValue = label?.toAnalyticsSlug(),
                clickNameValue = "sortuj_od",
                layerSearchTabValue = "",
                pageTypeValue = "search",
                buttonStateValue = "active",
            )
        }
    }
}
