package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun OpinionTextClick(
    onTextClick: (FormattedTextUI) -> Unit,
    opinion: OpinionUI
): () -> Unit = object : () -> Unit {
    override fun invoke() {
        // A missing overall description is sent as empty text, so the handler always receives a
        // value.
        onTextClick(FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(opinion.opinionDescription.firstOrNull { it.type == OpinionUI.OpinionType.Overall }?.text ?: "", null))))
    }
}
