/*
 * Places the chip list in a wrapping row with small horizontal and vertical spacing. Its invoke
 * signature fits an AnimatedContent content block whose state is a List<FilterOption>, the same
 * state type ChipsListTransition animates. All other state is forwarded unchanged to
 * ChipsListContent.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.FlowRow

internal data class ChipsListFlowRow(
    val filterUi: FilterUI,
    val selectedKeys: SnapshotStateList<String>,
    val multiSelect: Boolean,
    val activeFilters: SnapshotStateList<ListingKeyFilter>,
    val keyboardController: SoftwareKeyboardController?,
    val analytics: WAKAnalytics,
    val onDeselect: () -> Unit,
) {
    /**
     * The scope is unused. The options drawn are the ones passed here, while ChipsListContent
     * still compares expandableCount against filterUi.options for the toggle.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        options: List<FilterOption>,
    ) {
        FlowRow(horizontalSpacing = Paddings.small, verticalSpacing = Paddings.small) {
            ChipsListContent(
                options,
                filterUi,
                selectedKeys,
                multiSelect,
                activeFilters,
                keyboardController,
                analytics,
                onDeselect,
            ).invoke()
        }
    }
}
