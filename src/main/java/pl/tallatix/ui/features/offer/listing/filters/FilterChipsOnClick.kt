/*
 * Handles a tap on a filter chip. It hides the keyboard, records an analytics event, then updates
 * the shared activeFilters list. In single-select mode a filter key holds at most one entry. In
 * multi-select mode, entries are added or removed per option.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.StarContent

internal data class FilterChipsOnClick(
    val keyboardController: SoftwareKeyboardController?,
    val analytics: WAKAnalytics,
    val selected: Boolean,
    val option: FilterOption,
    val filterUi: FilterUI,
    val multiSelect: Boolean,
    val activeFilters: SnapshotStateList<ListingKeyFilter>,
) : () -> Unit {
    override fun invoke() {
        // The keyboard is hidden first, before any analytics or state change.
        keyboardController?.hide()

        // "d:" marks a deselect tap on an already selected chip, and "a:" marks an add.
        val state = if (selected) "d:_chips" else "a:_chips"
        val label = option.titleStart.orEmpty().toAnalyticsSlug()

        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_filters_section",
            layerNameValue = "plp_layer",
            clickTypeValue = state,
            clickTextValue = label,
            clickNameValue = filterUi.title?.toAnalyticsSlug(),
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active",
        )

        val filterValue = option.value
        val titleStart = option.titleStart

        if (!multiSelect) {
            // One active value per filter key: tapping the active one clears it, otherwise it is replaced.
            val existing = activeFilters.firstOrNull { it.key == filterUi.type }
            // For example, if the active entry has value 3, tapping option 3 removes it, while
            // tapping option 5 removes 3 and adds 5.
            if (existing != null && existing.value == filterValue) {
                activeFilters.remove(existing)
            } else {
                existing?.let { activeFilters.remove(it) }
                // A non-Int value is stored as 0. _isSingleSelect is false only for the
                // "objectCategoryList" type. Star options carry both the start and end titles in
                // StarContent.
                activeFilters.add(
                    ListingKeyFilterInt(
                        filterUi.type,
                        value = filterValue as? Int ?: 0,
                        _label = titleStart as String,
                        _isSingleSelect = filterUi.type != "objectCategoryList",
                        _starContent = if (option.isTitleWithStar) {
                            StarContent(titleStart, option.titleEnd!!)
                        } else {
                            null
                        },
                    ),
                )
            }
        } else if (selected) {
            // The matcher compares values only, so any active entry with this option's value is
            // removed, whatever its key.
            activeFilters.removeIf(FilterOptionMatcher(option))
        } else if (filterValue != null && titleStart != null) {
            // Nothing is added unless both the value and the start title are non-null.
            activeFilters.add(
                ListingKeyFilterInt(
                    filterUi.type,
                    value = filterValue as Int,
                    _label = titleStart,
                ),
            )
        }
    }
}
