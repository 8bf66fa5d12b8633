package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

// Restarts OpinionsList when its recompose scope is invalidated.
internal class OpinionsListContentLambda(
    private val opinion: OpinionExtendedUI?,
    private val rowContent: @Composable () -> Unit,
    private val onLikeClick: (id: Int) -> Unit,
    private val onReportClick: (id: Int) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val onAddOpinion: () -> Unit,
    private val isLoading: Boolean,
    private val isExpanded: Boolean,
    private val onVoteClick: (isLiked: Boolean) -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is ignored. Each restart replays the arguments and flags captured
     * when this object was built.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 is forced on in the captured flags so OpinionsList runs again rather than being
        // skipped on restart.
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
            composer,
            updateChangedFlags(changedFlags or 0b0000_0001)
        )
    }
}
