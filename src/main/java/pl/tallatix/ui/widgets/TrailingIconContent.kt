/*
 * Holds a Painter, an optional click callback and a mutable interaction source, and forwards all
 * three unchanged to TrailingIcon when invoked as a composable.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

private class TrailingIconContent(
    private val icon: Painter,
    private val onClick: (() -> Unit)?,
    private val interactionSource: MutableInteractionSource,
) {
    @Composable
    operator fun invoke() {
        TrailingIcon(
            icon = icon,
            onClick = onClick,
            interactionSource = interactionSource,
        )
    }
}
