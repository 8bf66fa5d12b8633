/*
 * Holds a text and a Dp width and passes both unchanged to LeadingText when invoked as a
 * composable.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

private class LeadingTextContent(
    private val text: String,
    private val width: Dp,
) {
    @Composable
    operator fun invoke() {
        LeadingText(
            text = text,
            width = width,
        )
    }
}
