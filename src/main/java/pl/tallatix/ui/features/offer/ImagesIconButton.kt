/*
 * Supplies a composable content lambda as a class: invoking it draws an icon button that fills its
 * parent, is clipped to a circle and shows the share icon without a content description,
 * forwarding taps to onClick.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

internal class ImagesIconButton(
    private val onClick: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() = IconButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape),
        content = {
            Icon(Icons.Default.Share, contentDescription = null)
        },
    )
}
