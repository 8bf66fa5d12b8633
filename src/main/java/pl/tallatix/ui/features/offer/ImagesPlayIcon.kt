/*
 * Draws the play-video drawable, centred with align from the BoxScope given at construction.
 * with(boxScope) lets that scoped modifier be used without a BoxScope receiver. The null content
 * description marks the icon as decorative for accessibility.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.R

internal class ImagesPlayIcon(private val boxScope: BoxScope) {
    @Composable
    fun Content() {
        Icon(
            painter = painterResource(R.drawable.ic_play_video),
            contentDescription = null,
            modifier = with(boxScope) {
                Modifier
                    .align(Alignment.Center)
            }
        )
    }
}
