package pl.tallatix.ui.features.offer.opinion


import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

// Draws Sections again with the arguments it captured.
internal class SectionsContentLambda(
    private val score: Float,
    private val title: String,
    private val opinion: OpinionExtendedUI?,
    private val onSelect: (String) -> Unit,
    private val onMoreClick: () -> Unit,
) {
    /**
     * The captured arguments are replayed on each call.
     */
    @Composable
    operator fun invoke() {
        Sections(
            score,
            title,
            opinion,
            onSelect,
            onMoreClick,
        )
    }
}
