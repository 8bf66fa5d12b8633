package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Mirrors drop-down open/close into state and reports only the opening to analytics.
 */
class SortingBarExpandedChange(
    private val state: MutableState<Boolean>,
    private val list: SnapshotStateList<ListingKeyFilter>,
    private val analytics: WAKAnalytics,
    private val ui: FilterUI,
) : (isExpanded: Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        // Set before tracking, so the UI state changes even if tracking fails.
        state.value = isExpanded
        if (isExpanded) {
            // Null when no filter of this type is selected, so eventName is then null.
            val label = list.find { it.key == ui.type }?.label
            analytics.trackDetailedEvent(
                eventType = "plp_click",
                eventCategory = "plp_top_section",
                eventProduct = "plp_layer",
                eventId = "open_list_click",
                eventName = label?.toAnalyticsSlug(),
                eventRedirect = "sortuj_od",
                eventLink = "",
                eventCopy = "search",
                eventStatus = "active",
            )
        }
    }
}
