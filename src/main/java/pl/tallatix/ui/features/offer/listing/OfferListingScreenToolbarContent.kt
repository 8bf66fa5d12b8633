package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState

// Calls Toolbar again with the captured arguments when its scope is recomposed.
private data class OfferListingScreenToolbarContent(
    private val listState: LazyListState,
    private val toolbarOffset: Animatable<Float, AnimationVector1D>,
    private val toolbarHeight: Float,
    private val operationState: OperationState<OfferListView.Model>,
    private val onEvent: (OfferListView.Event) -> Unit,
    private val onBack: () -> Unit,
    private val onSearch: () -> Unit,
    private val onFilter: () -> Unit,
    private val onSelect: (Region) -> Unit,
    private val filterItems: SnapshotStateList<DynFilterItem>,
    private val sortItems: SnapshotStateList<DynFilterItem>,
    private val tagItems: SnapshotStateList<DynFilterItem>,
    private val onQueryChange: (String) -> Unit,
    private val isCollapsed: Boolean,
    private val filters: List<DynFilter>,
    private val sorts: List<DynFilterItem>,
    private val tags: List<DynFilterItem>,
    private val extras: List<DynFilterItem>,
    private val regions: List<Region>,
    private val activeFilterCount: Int,
    private val uncheckedTagCount: Int,
) {

    /**
     * As a data class, two instances built from equal arguments compare equal, so recreating it
     * with unchanged values yields equal content.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match Toolbar's parameters;
        // swapping same-typed fields, like the three state lists or the callbacks, still compiles.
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
