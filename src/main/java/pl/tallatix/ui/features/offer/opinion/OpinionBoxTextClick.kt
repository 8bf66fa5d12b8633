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
        // A null text becomes an empty string, so onTextClick is always called.
        val text = opinion.text ?: ""
        onTextClick(FormattedTextUI(text))
    }

}
