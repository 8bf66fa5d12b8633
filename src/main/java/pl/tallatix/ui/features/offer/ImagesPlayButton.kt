/*
 * Draws a full-size circular icon button that runs onClick and holds the play icon.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

internal class ImagesPlayButton(private val onClick: () -> Unit) {
    @Composable
    fun BoxScope.Content() {
        IconButton(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape),
            onClick = onClick
        ) {
            // IconButton's content lambda has no receiver, so this is the caller's BoxScope, which
            // ImagesPlayIcon uses for centring.
            ImagesPlayIcon(this).Content()
        }
    }
}
