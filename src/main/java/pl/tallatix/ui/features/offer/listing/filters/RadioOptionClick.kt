/*
 * Handles a click on one radio option. It first records an analytics event and then updates the
 * shared selection list. The option's state comes from selectedIdState, so that state must track
 * the same list for the tap-again-to-deselect behaviour to work. In the replace branch, every
 * entry with this key is removed before the new one is added, so that branch leaves exactly one
 * entry for the key.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt

/**
 * Clicks a radio option: tracks + toggles the single selected slot.
 */
internal class RadioOptionClick(
    private val analytics: WAKAnalytics,
    private val filterOption: FilterOption,
    private val filterUi: FilterUI,
    private val fallbackLabel: String,
    private val selectedList: SnapshotStateList<ListingKeyFilter>,
    private val selectedIdState: State<Int?>,
) : () -> kotlin.Unit {
    /**
     * Tracking runs on every click, including a deselecting one. The event carries the option
     * title slug and the filter title slug, falling back to fallbackLabel when the filter has no
     * title.
     */
    override fun invoke() { analytics.trackDetailedEvent("plp_click", "plp_filters_section", null, null, "plp_layer", "input", filterOption.titleStart?.toAnalyticsSlug(), (filterUi.title ?: fallbackLabel).toAnalyticsSlug(), "", "search", null, "active", null, null, null, null, null, null, null, null, null, null, null, null)
            // An equal stored value means the user tapped the option that is already chosen.
            if (selectedIdState.value == filterOption.value) {
                // Click again to deselect.
                selectedList.removeAll(RadioButtonMatcher(filterUi))
            } else {
                // Replace the single selected slot for this key.
                selectedList.removeAll(RadioKeyMatchPredicate(filterUi))
                // The option's value must be an Int for the as cast to succeed, and a missing
                // title becomes an empty label. _isDefault compares the option id, not its value,
                // with the first default id. For example, defaults [3] with id 3 give true, id 4
                // gives false, and an empty or null default list gives false.
                selectedList.add(
                    ListingKeyFilterInt(
                        _key = filterUi.type,
                        value = filterOption.value as Int,
                        _label = filterOption.titleStart ?: "",
                        _isSingleSelect = true,
                        _isDefault = filterUi.defaultValuesIds?.isNotEmpty() == true && filterOption.id == (filterUi.defaultValuesIds[0] as Number).toInt(),
                    ),
                )
            }}
}
