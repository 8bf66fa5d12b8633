/*
 * Produces a composable that renders the opinions sheet body for a given operation state as one
 * vertically scrolling column. Each invocation reads the state's success value and hands it to the
 * summary sections, the advantages block, the filters and the opinion list, in that top-to-bottom
 * order. The same scrollState drives the column and is passed on to the list, so the list works
 * with this column's scroll position rather than a scroll of its own.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.theme.Paddings

@Suppress("LongParameterList")
private fun OfferOpinionsBottomSheetContent(
    scrollState: ScrollState,
    score: Float,
    title: String,
    onSelect: (url: String) -> Unit,
    onClose: () -> Unit,
    offer: OfferBasicUI,
    onWriteOpinion: () -> Unit,
    expandedStates: SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>,
    onPhotoClick: (String, OpinionUI) -> Unit,
    onLinkClick: (OpinionUI) -> Unit,
    onReport: (OpinionUI) -> Unit,
    selectedOpinion: MutableState<String?>,
    onLoadMore: () -> Unit,
    showAll: Boolean,
    compact: Boolean,
    onUrlClick: (url: String) -> Unit,
) = object : @Composable (OperationState<out OpinionExtendedUI?>) -> Unit {

    @Composable
    override fun invoke(state: OperationState<out OpinionExtendedUI?>) {
        Column(
            Modifier.verticalScroll(scrollState).padding(top = Paddings.large),
            Arrangement.spacedBy(Paddings.medium)
        ) {
            // Sections also receives onSelect and onClose, and gets the success value even while
            // it is still null.
            Sections(
                score, title, state.successValue, onSelect, onClose
            )
            // Advantages are shown while loading, or once loaded only when the offer has any
            if (state.successValue == null || !offer.advantages.items.isNullOrEmpty()) {
                // The test reads the offer, not the loaded value: with a success value present and
                // advantage items that are null or empty, this block is skipped.
                Advantages(state.successValue, offer)
            }
            Filters(state.successValue, onWriteOpinion, expandedStates)

            OpinionsList(
                state.successValue,
                onPhotoClick,
                onLinkClick,
                onReport,
                selectedOpinion,
                scrollState,
                onLoadMore,
                showAll,
                compact,
                onUrlClick
            )
        }
    }
}
