package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

/**
 * Passes the opinion's plain text to onTextClick as formatted text.
 */
internal class OpinionBoxTextClick(
    private val onTextClick: (FormattedTextUI) -> Unit,
    private val opinion: OpinionUI,
): () -> Unit {

    override fun invoke() {
        // Without an overall text an empty string is sent, so onTextClick is always called.
        val text = opinion.opinionDescription.firstOrNull { it.type == OpinionUI.OpinionType.Overall }?.text ?: ""
        onTextClick(FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(text, null))))
    }

}
