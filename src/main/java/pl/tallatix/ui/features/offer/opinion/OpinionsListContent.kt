/*
 * Holds a loading state and two callbacks, and draws the opinions list inside a composition when
 * invoked like a function.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpinionsListContent(
    private val state: OperationState<out OpinionExtendedUI?>,
    private val onItemClick: (URLUI) -> Unit,
    private val onAction: (OpinionUI) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Callbacks change names here: onAction becomes the show-specific handler, and onItemClick
        // becomes the handler for a moderated opinion.
        OpinionsList(
            state = state,
            onShowSpecificClick = onAction,
            onOpinionModeratedClick = onItemClick,
        )
    }
}
