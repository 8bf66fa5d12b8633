/*
 * Holds a load state for the opinions, a title, an optional rating and four callbacks, and when a
 * composable invokes it, draws OfferOpinionsBox with them. The state may carry a null
 * OpinionExtendedUI, and it is passed on unchanged.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OfferOpinionsBoxContent(
    private val state: OperationState<out OpinionExtendedUI?>,
    private val title: String,
    private val rating: Float?,
    private val onRatingChange: (URLUI) -> Unit,
    private val onAddClick: () -> Unit,
    private val onOpinionClick: (OpinionUI) -> Unit,
    private val onLinkClick: (URLUI) -> Unit,
    private val onShowAllClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The names differ on each side: onRatingChange feeds onOpinionModeratedClick,
        // onOpinionClick feeds onShowSpecificClick, and onAddClick feeds addOpinion, so renaming
        // either side must keep this pairing.
        OfferOpinionsBox(
            opinionsExtended = state,
            title = title,
            rating = rating,
            onShowSpecificClick = onOpinionClick,
            onShowAllClick = onShowAllClick,
            onOpinionModeratedClick = onRatingChange,
            onUrlClick = onLinkClick,
            addOpinion = onAddClick,
        )
    }
}
