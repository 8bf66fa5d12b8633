/*
 * Draws one pager page as an opinion box. The page index picks the opinion, and every page shares
 * the labels read from the loaded state's basic section.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpinionsPageContent(
    private val opinions: List<OpinionUI>,
    private val state: OperationState<out OpinionExtendedUI?>,
    private val onItemClick: (URLUI) -> Unit,
    private val onAction: (OpinionUI) -> Unit,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The page must be a valid index into opinions, or this lookup throws.
        val opinion = opinions[page]
        // While the state has no value, each label falls back to an empty string.
        val opinionId = state.valueIfAvailable?.basic?.featuredLabel
            .orEmpty()
        val destination = state.valueIfAvailable?.basic?.competitionLabel
            .orEmpty()
        val description = state.valueIfAvailable?.basic?.moderatedLabel
            .orEmpty()
        val date = state.valueIfAvailable?.basic?.moderatedIcon.orEmpty()
        // Values map across as follows: featuredLabel goes to moderationInfo, competitionLabel to
        // offerLinkLabel, moderatedLabel to moderatedLabel, and moderatedIcon to offerLinkIconUrl.
        OpinionBox(
            item = opinion,
            onShowSpecificClick = onAction,
            moderationInfo = opinionId,
            offerLinkLabel = destination,
            moderatedLabel = description,
            offerLinkIconUrl = date,
            onUrlClick = onItemClick,
        )
    }
}
