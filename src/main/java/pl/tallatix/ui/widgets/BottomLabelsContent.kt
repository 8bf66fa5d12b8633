/*
 * Wraps three strings in an object whose composable invoke passes them to BottomLabels as label,
 * hint and supportingText.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable

private class BottomLabelsContent(
    private val text: String?,
    private val start: String?,
    private val end: String,
) {
    @Composable
    operator fun invoke() {
        BottomLabels(
            label = text,
            hint = start,
            supportingText = end,
        )
    }
}
