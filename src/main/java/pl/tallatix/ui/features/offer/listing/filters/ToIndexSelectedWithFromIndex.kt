/*
 * Applies a newly picked upper bound. The new upper index is paired with the current lower-bound
 * state, labelled, stored as this filter's single entry in the shared list and reported as a
 * click. A -1 on either side means that side is open.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterPairInt

internal class ToIndexSelectedWithFromIndex(
    private val defaultText: String,
    private val labels: ImmutableList<String>,
    private val selectedFilters: SnapshotStateList<ListingKeyFilter>,
    private val filterUi: FilterUI,
    private val analytics: WAKAnalytics,
    private val fromIndexState: State<Int>
) : (Int) -> Unit {
    override fun invoke(toIndex: Int) {
        val sb = StringBuilder()
        val fromIndex = fromIndexState.value
        // Open sides are skipped, so a lone upper bound 4 gives indexes [4] and the label "Do
        // labels[4]".
        val indexes = listOfNotNull(
            if (fromIndex != -1) fromIndex else null,
            if (toIndex != -1) toIndex else null
        )
        // When both sides name the same index, the label is that one option, with defaultText used
        // for index 0.
        if (indexes.size == 2 && indexes[0] == indexes[1]) {
            if (indexes[0] == 0) {
                sb.append(defaultText)
            } else {
                sb.append(labels[indexes[0]])
            }
        } else {
            if (fromIndexState.value != -1) {
                sb.append("Od ${labels[indexes.first()]}")
            }
            if (toIndex != -1) {
                if (fromIndexState.value != -1) {
                    sb.append(" do ${labels[indexes.last()]}")
                } else {
                    sb.append("Do ${labels[indexes.last()]}")
                }
            }
        }
        selectedFilters.removeAll { it.key == filterUi.id }
        // No entry is added when no side is set or when the range equals the filter's default
        // bounds. For example, default 0..9 with picks 0 and 9 clears the filter.
        if (indexes.isNotEmpty() && !(indexes.first() == filterUi.defaultMinIndex && indexes.last() == filterUi.defaultMaxIndex)) {
            selectedFilters.add(
                ListingKeyFilterPairInt(
                    filterUi.id,
                    (fromIndex + 1) to (toIndex + 1),
                    sb.toString(),
                    false
                )
            )
        }

        val link = selectedFilters.lastOrNull { it.key == filterUi.id }?.label?.toAnalyticsSlug()

        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_filters_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "open_list_click",
            clickTextValue = link,
            clickNameValue = "${filterUi.title?.toAnalyticsSlug()}:_do",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active"
        )
    }
}
