package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.garlaro.android.arch.ui.widgets.ImageWithPlaceholder

/**
 * Passes its arguments unchanged to ImageWithPlaceholder, which always crossfades; crossfade is
 * not read. By default content is null.
 */
@Composable
fun WAKImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = false,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    content: (@Composable () -> Unit)? = null,
) {
    ImageWithPlaceholder(
        model = imageUrl,
        modifier = modifier,
        scale = contentScale,
        contentDescription = contentDescription,
        filter = colorFilter,
        content = content,
    )
}
