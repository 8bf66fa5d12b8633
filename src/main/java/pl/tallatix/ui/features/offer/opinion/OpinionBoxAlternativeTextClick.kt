package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

/**
 * Opens an opinion's removal reason and falls back to alternativeText when it has none.
 */
internal class OpinionBoxAlternativeTextClick(
    private val onTextClick: (FormattedTextUI) -> Unit,
    private val opinion: OpinionUI?,
    private val alternativeText: String,
): () -> Unit {

    override fun invoke() {
        val formattedText = opinion?.opinionRemovalReason
        // A missing or empty reason gets one segment with a null second field. A non-empty reason
        // passes through unchanged.
        val resolvedFormattedText = when {
            formattedText == null || formattedText.segments.isEmpty() -> FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(alternativeText, null)))
            else -> formattedText
        }
        onTextClick(resolvedFormattedText)
    }

}
