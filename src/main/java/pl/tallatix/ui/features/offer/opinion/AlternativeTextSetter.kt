package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun AlternativeTextSetter(
    opinion: OpinionUI,
    alternative: String,
    textState: MutableState<FormattedTextUI?>
) = object : () -> Unit {

    override fun invoke() {
        // An empty removal reason becomes one alternative segment; a non-empty one is kept as is.
        textState.value = when (val text = opinion.opinionRemovalReason) {
            else -> when {
                // Built as one explicit segment whose second value is null.
                text.segments.isEmpty() -> FormattedTextUI(
                    listOf(FormattedTextUI.FormattedTextSegmentUI(alternative, null))
                )
                else -> text
            }
        }
    }
}
