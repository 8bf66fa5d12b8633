package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

/**
 * Opens text for an opinion and falls back to alternativeText when no formatted text is available.
 */
internal class OpinionBoxAlternativeTextClick(
    private val onTextClick: (FormattedTextUI) -> Unit,
    private val opinion: OpinionUI?,
    private val alternativeText: String,
): () -> Unit {

    override fun invoke() {
        val formattedText = opinion?.formattedText
        // Null formatted text uses the plain constructor. Empty formatted text gets one segment
        // with a null second field. Non-empty text passes through unchanged.
        val resolvedFormattedText = when {
            formattedText == null -> FormattedTextUI(alternativeText)
            formattedText.isEmpty() -> FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(alternativeText, null)))
            else -> formattedText
        }
        onTextClick(resolvedFormattedText)
    }

}
