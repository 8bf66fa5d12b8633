/*
 * Renders one chip per supplied option and, for expandable filters, a text button that toggles the
 * list between its short and full form. The button's label comes from the shared selectedKeys
 * list: the filter's type being absent means collapsed. Clicks flow through ChipsListItemButton
 * into ChipsListItemClick, which edits that same list.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal data class ChipsListContent(
    val options: List<FilterOption>,
    val filterUi: FilterUI,
    val selectedKeys: SnapshotStateList<String>,
    val multiSelect: Boolean,
    val activeFilters: SnapshotStateList<ListingKeyFilter>,
    val keyboardController: SoftwareKeyboardController?,
    val analytics: WAKAnalytics,
    val onDeselect: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        options.forEach { option ->
            FilterChips(
                option,
                multiSelect,
                activeFilters,
                filterUi,
                keyboardController,
            )
        }
        // The toggle appears only when expandableCount is set and differs from the full option
        // count. With count 5 and 12 options it shows, but with count 5 and 5 options it does not.
        // Null options give a null size, which never equals a non-null count, so it shows.
        if (filterUi.expandableCount != null && filterUi.expandableCount != filterUi.options?.size) {
            val label =
                if (!selectedKeys.contains(filterUi.type)) {
                    filterUi.expandableMoreLabel.orEmpty()
                } else {
                    filterUi.expandableLessLabel.orEmpty()
                }

            // Keyed on the label string, so a toggle cross-fades the old text into the new one.
            AnimatedContent(
                targetState = label,
                transitionSpec = ChipsListEmptyTransition,
                label = "",
            ) {
                // Runs the button inside the AnimatedContent scope with the target label `it`, not
                // the outer `label`.
                ChipsListItemButton(
                    analytics,
                    selectedKeys,
                    filterUi,
                    onDeselect,
                    keyboardController,
                )(this, it)
            }
        }
    }
}
