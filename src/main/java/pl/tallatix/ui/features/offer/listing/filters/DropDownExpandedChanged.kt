package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Keeps the dropdown's expanded state in sync and reports only openings.
 */
internal class DropDownExpandedChanged(
    private val analytics: WAKAnalytics,
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val filterUi: FilterUI,
    private val expanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The state is set before tracking, on both opening and closing.
        expanded.value = it
        if (it) {
            // Uses the last entry for this filter, and link is null when none is selected.
            val link = filters.lastOrNull { it.key == filterUi.type }?.label?.toAnalyticsSlug()

            analytics.trackDetailedEvent(
                eventName = "plp_click",
                sectionNameValue = "plp_filters_section",
                layerNameValue = "plp_layer",
                clickTypeValue = "drop_down_list",
                clickTextValue = link,
                clickNameValue = "${filterUi.title?.toAnalyticsSlug()}:_do",
                layerSearchTabValue = "",
                pageTypeValue = "search",
                buttonStateValue = "active"
            )
        }
    }
}
