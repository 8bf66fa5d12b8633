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
        // Null text becomes alternative; empty text becomes one alternative segment; non-empty
        // text is kept as is.
        textState.value = when (val text = opinion.text) {
            null -> FormattedTextUI(alternative)
            else -> when {
                // Built as one explicit segment whose second value is null.
                text.isEmpty() -> FormattedTextUI(
                    listOf(FormattedTextUI.FormattedTextSegmentUI(alternative, null))
                )
                else -> text
            }
        }
    }
}
