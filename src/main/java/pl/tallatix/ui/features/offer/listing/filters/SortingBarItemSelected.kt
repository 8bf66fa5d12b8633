/*
 * Applies a sort choice picked from the dropdown: maps the picked index to its title, finds the
 * FilterUI option with that start title, tracks the click, then removes every entry of this sort
 * type from the shared list before adding at most one new entry holding the option's value.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt

class SortingBarItemSelected(
    private val options: ImmutableList<String>,
    private val ui: FilterUI,
    private val analytics: WAKAnalytics,
    private val list: SnapshotStateList<ListingKeyFilter>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // index must lie within options, since an out-of-range index throws here.
        val title = options[index]
        // Options are matched by title text; with no match, or null ui.options, value is null and
        // the sort filter is only removed.
        val option = ui.options?.find { it.titleStart == title }
        val value = option?.value
        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_top_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "drop_down_list",
            clickTextValue = title.toAnalyticsSlug(),
            clickNameValue = "sortuj_od",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active",
        )
        list.removeAll(SortingBarRemoveMatching(ui))
        if (value != null) {
            // The entry is marked default when its value equals the first option's value, so
            // picking the first listed option marks it default.
            list.add(
                ListingKeyFilterInt(
                    _key = ui.type,
                    value = value as Int,
                    _label = title,
                    _isSingleSelect = true,
                    _isDefault = value == ui.options?.firstOrNull()?.value,
                )
            )
        }
    }
}
