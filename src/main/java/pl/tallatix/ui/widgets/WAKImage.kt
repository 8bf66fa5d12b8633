package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.garlaro.android.arch.ui.widgets.ImageWithPlaceholder

/**
 * Passes every argument unchanged to ImageWithPlaceholder. By default crossfade is off and content
 * is null.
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
        imageUrl = imageUrl,
        modifier = modifier,
        crossfade = crossfade,
        contentScale = contentScale,
        contentDescription = contentDescription,
        colorFilter = colorFilter,
        content = content,
    )
}
