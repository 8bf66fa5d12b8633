package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Dp
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

/**
 * Captures every argument in one object so the sheet can be passed as a plain composable; values
 * are fixed at creation.
 */
@Suppress("LongParameterList")
private fun OfferOpinionsBottomSheetRecompose(
    offer: OfferBasicUI,
    padding: Dp,
    title: String,
    state: OperationState<OpinionExtendedUI>,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onPhotoClick: (OpinionUI.PhotoUrlUI, ImmutableList<OpinionUI.PhotoUrlUI>) -> Unit,
    onFilterChanged: FilterChangedListener,
    onOpinionClick: OpinionClickListener,
    onWriteClick: () -> Unit,
    showSheet: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onShowAll: () -> Unit,
    expandedStates: SnapshotStateMap<String, Boolean>,
    onLoadMore: () -> Unit,
    onSortChanged: SortListener,
    showFooter: Boolean,
    compact: Boolean,
) = object : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position in declared order, so reordering either list can
        // silently swap same-typed callbacks such as onBack and onRefresh.
        OfferOpinionsBottomSheet(
            offer,
            padding,
            title,
            state,
            onBack,
            onRefresh,
            onPhotoClick,
            onFilterChanged,
            onOpinionClick,
            onWriteClick,
            showSheet,
            onDismiss,
            onShowAll,
            expandedStates,
            onLoadMore,
            onSortChanged,
            showFooter,
            compact
        )
    }
}
