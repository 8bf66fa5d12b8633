/*
 * Holds a text and two flags and renders SmallLabel on invoke, passing the active flag as
 * SmallLabel's error argument.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable

private class SmallLabelContent(
    private val text: String,
    private val enabled: Boolean,
    private val active: Boolean,
) {
    @Composable
    operator fun invoke() {
        SmallLabel(
            text = text,
            enabled = enabled,
            error = active,
        )
    }
}
