/*
 * Toggles one participants chip in a shared filters list and reports the click to analytics. The
 * event is sent before the toggle, so it reflects the previous selection.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.OfferSearchUI

/**
 * UI event handler for toggling a participants chip filter
 */
class ChipSelectAction(
    private val analytics: WAKAnalytics,
    private val bubble: OfferSearchUI.Bubble?,
    private val filtersState: State<SnapshotStateList<ListingKeyFilter>>,
    private val participantsState: State<String>,
) : () -> Unit {

    override fun invoke() {
        val list = filtersState.value
        // A filter matches when its key equals the bubble type and its value equals the bubble
        // value.
        val isSelected = list.any { bubble?.type == it.key && it.value == bubble?.value }

        // Position is "d:_chips" when the chip was already selected and "a:_chips" otherwise.
        analytics.trackDetailedEvent(
            "search_section_click",
            section = "search:_participants",
            position = if (isSelected) "d:_chips" else "a:_chips",
            sectionType = bubble?.name?.toAnalyticsSlug(),
            actionValue = "",
            label = "",
            queryText = participantsState.value,
        )

        // With no bubble, only the event is sent and the list stays unchanged.
        if (bubble != null) {
            if (filtersState.value.any { bubble.type == it.key && it.value == bubble.value }) {
                // Every matching entry is removed, so duplicates disappear in one click.
                filtersState.value.removeIf { bubble.type == it.key && it.value == bubble.value }
            } else {
                filtersState.value.add(ListingKeyFilterInt(bubble.type, bubble.value, bubble.name))
            }
        }
    }
}
