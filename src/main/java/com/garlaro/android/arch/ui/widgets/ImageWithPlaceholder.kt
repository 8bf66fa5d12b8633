/*
 * Shows an image loaded by Coil from a string model, falling back to a shimmering placeholder.
 * ImageWithPlaceholder chooses between the loaded image and Placeholder. Placeholder pads the
 * caller's modifier by borderWidth and shows either the shimmer or the given content.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
public fun ImageWithPlaceholder(
    model: String?,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
    scale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    config: ImagePlaceholderConfig = DefaultImagePlaceholderConfig,
    filter: ColorFilter? = null,
    content: (@Composable () -> Unit)? = null
) {
    // A null model or showPlaceholder=true skips loading and goes straight to the placeholder.
    if (model != null && !showPlaceholder) {
        // The shimmer shows while loading. On failure the caller's content draws without padding,
        // and with no content nothing is drawn.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(model)
                .crossfade(true)
                .build(),
            contentDescription = contentDescription,
            modifier = modifier,
            loading = { Placeholder(modifier, config) },
            error = { content?.invoke() },
            contentScale = scale,
            colorFilter = filter
        )
    } else {
        // With content given, Placeholder shows it without shimmer. Otherwise it shimmers
        // indefinitely.
        Placeholder(modifier, config, content)
    }
}

@Composable
fun Placeholder(
    modifier: Modifier,
    config: ImagePlaceholderConfig,
    content: (@Composable () -> Unit)? = null
) {
    // The shimmer is shown only while there is no content to display.
    val shimmeringModifier =
        modifier
            .padding(config.borderWidth.dp)
            .placeholder(
                visible = content == null,
                shape = config.shape,
                highlight = PlaceholderHighlight.shimmer()
            )

    // The content sits inside the padded box, so borderWidth insets it too.
    Box(modifier = shimmeringModifier) { if (content != null) content() }
}
