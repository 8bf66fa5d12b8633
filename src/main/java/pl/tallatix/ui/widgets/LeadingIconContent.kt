/*
 * Holds a single Painter and passes it to LeadingIcon each time the composable invoke operator
 * runs.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

private class LeadingIconContent(
    private val icon: Painter,
) {
    @Composable
    operator fun invoke() {
        LeadingIcon(
            icon = icon,
        )
    }
}
