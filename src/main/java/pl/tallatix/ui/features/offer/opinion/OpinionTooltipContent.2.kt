package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * Holds the tooltip arguments so the call can be passed as a value; invoke forwards them unchanged
 * to OpinionTooltip.
 */
internal class OpinionTooltipContent(
    private val modifier: Modifier,
    private val isExpanded: Boolean,
    private val text: FormattedTextUI,
    private val onSelect: (WebLink) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        OpinionTooltip(
            modifier = modifier,
            isExpanded = isExpanded,
            text = text,
            onSelect = onSelect,
            onDismiss = onDismiss,
        )
    }
}
