/*
 * Packs the bottom sheet's eighteen arguments into a composable lambda object that, when invoked,
 * calls OfferOpinionsBottomSheet with exactly those captured values. The values are fixed when the
 * factory runs, but state holders such as showSheet and expandedStates are passed as the same
 * objects, so their later changes are still read during composition.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI

@Suppress("LongParameterList")
private fun OfferOpinionsBottomSheetRecompose(
    offer: OfferBasicUI,
    score: Float,
    title: String,
    state: OperationState<out OpinionExtendedUI?>,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onPhotoClick: (String, OpinionUI) -> Unit,
    onFilterChanged: (OpinionUI) -> Unit,
    onOpinionClick: (OpinionUI) -> Unit,
    onWriteClick: () -> Unit,
    showSheet: MutableState<String?>,
    onDismiss: () -> Unit,
    onShowAll: () -> Unit,
    expandedStates: SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>,
    onLoadMore: () -> Unit,
    onSortChanged: (url: String) -> Unit,
    showFooter: Boolean,
    compact: Boolean,
) = object : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order here must follow the callee's parameter order;
        // swapping two lambdas of the same type would still compile but wire up the wrong handler.
        OfferOpinionsBottomSheet(
            offer,
            score,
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
