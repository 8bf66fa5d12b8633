/*
 * Holds every argument that Toolbar receives as read-only fields and, when invoked from a
 * composition, forwards them unchanged to Toolbar. As a data class, two instances are equal when
 * every captured value is equal. The SnapshotStateList and Animatable fields refer to mutable
 * objects, so Toolbar observes later changes to them, while plain values such as toolbarHeight,
 * isCollapsed and the counts stay fixed for one instance.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

// Calls Toolbar again with the captured arguments when its scope is recomposed.
private data class OfferListingScreenToolbarContent(
    private val listState: LazyListState,
    private val toolbarOffset: Animatable<Float, AnimationVector1D>,
    private val toolbarHeight: Float,
    private val operationState: OperationState<OfferListingUI>,
    private val onEvent: (Int) -> Unit,
    private val onBack: () -> Unit,
    private val onSearch: () -> Unit,
    private val onFilter: () -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val filterItems: SnapshotStateList<ListingKeyFilter>,
    private val sortItems: SnapshotStateList<ListingKeyFilter>,
    private val tagItems: SnapshotStateList<ListingKeyFilter>,
    private val onQueryChange: (ListingKeyFilter) -> Unit,
    private val isCollapsed: Boolean,
    private val filters: List<ListingFilter>,
    private val sorts: List<ListingFilter>,
    private val tags: List<ListingFilter>,
    private val extras: List<ListingFilter>,
    private val regions: List<String>,
    private val activeFilterCount: Int,
    private val uncheckedTagCount: Int,
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match Toolbar's parameter order;
        // swapping two of the same type, such as filterItems and sortItems or two of the
        // List<ListingFilter> values, would still compile but route the wrong data.
        Toolbar(
            listState,
            toolbarOffset,
            toolbarHeight,
            operationState,
            onEvent,
            onBack,
            onSearch,
            onFilter,
            onSelect,
            filterItems,
            sortItems,
            tagItems,
            onQueryChange,
            isCollapsed,
            filters,
            sorts,
            tags,
            extras,
            regions,
            activeFilterCount,
            uncheckedTagCount
        )
    }
}
