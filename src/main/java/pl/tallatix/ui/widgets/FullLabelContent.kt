/*
 * Bundles FullLabel's arguments and renders FullLabel on invoke, turning a null text into an empty
 * string and a null modifier into the empty Modifier.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class FullLabelContent(
    private val text: String?,
    private val enabled: Boolean,
    private val modifier: Modifier?,
    private val maxLines: Int,
    private val singleLine: Boolean,
) {
    @Composable
    operator fun invoke() {
        FullLabel(
            text = text.orEmpty(),
            enabled = enabled,
            modifier = modifier ?: Modifier,
            minLines = maxLines,
            centered = singleLine,
        )
    }
}
