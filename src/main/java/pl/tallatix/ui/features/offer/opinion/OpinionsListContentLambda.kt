/*
 * Wraps a single OpinionsList call in an object: the ten constructor values are kept and handed to
 * OpinionsList each time invoke runs in composition. expandedState and scrollState are passed as
 * the same instances, so writes made inside OpinionsList are visible to whoever built this object.
 */
package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

// Draws OpinionsList again with the arguments it captured.
internal class OpinionsListContentLambda(
    private val opinion: OpinionExtendedUI?,
    private val rowContent: (String, OpinionUI) -> Unit,
    private val onLikeClick: (OpinionUI) -> Unit,
    private val onReportClick: (OpinionUI) -> Unit,
    private val expandedState: MutableState<String?>,
    private val scrollState: ScrollState,
    private val onAddOpinion: () -> Unit,
    private val isLoading: Boolean,
    private val isExpanded: Boolean,
    private val onVoteClick: (String) -> Unit,
) {
    /**
     * Each call replays the arguments captured when this object was built.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match the OpinionsList parameters;
        // onLikeClick and onReportClick share a type, as do isLoading and isExpanded, and swapping
        // either pair would still compile.
        OpinionsList(
            opinion,
            rowContent,
            onLikeClick,
            onReportClick,
            expandedState,
            scrollState,
            onAddOpinion,
            isLoading,
            isExpanded,
            onVoteClick,
        )
    }
}
