/*
 * Callback for opening or closing a range section. It writes the new open flag into shared mutable
 * state and, only when the section opens, reports an analytics event built from the current
 * selection for this filter.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Stores the toggle state and fires the toggle event when the section opens. */
internal class TwoInputNumbersListToggle(
    private val selectedState: MutableState<Boolean>,
    private val items: SnapshotStateList<ListingKeyFilter>,
    private val analytics: WAKAnalytics,
    private val filterUi: FilterUI,
) : (kotlin.Boolean) -> kotlin.Unit {
    /**
     * The state is written before tracking and on both open and close, so closing only updates the
     * flag.
     */
    override fun invoke(it: kotlin.Boolean) { selectedState.value = it
                                if (it) {
                                    // The item slug comes from the first selected entry with this
                                    // filter's key and is null when nothing is selected. The
                                    // section label is the title slug followed by ":_od".
                                    analytics.trackDetailedEvent("plp_click", "plp_filters_section", null, null, "plp_layer", "drop_down_list", items.firstOrNull { k -> k.key == filterUi.type }?.label?.toAnalyticsSlug(), filterUi.title?.toAnalyticsSlug() + ":_od", "", "search", null, "active", null, null, null, null, null, null, null, null, null, null, null, null)
                                } }
}
