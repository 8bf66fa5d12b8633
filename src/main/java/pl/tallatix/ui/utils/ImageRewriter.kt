/*
 * Maps an image path to a sized host URL, depending on a remote-config flag and the current screen
 * width.
 */
package pl.tallatix.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Points an image path at the image host and swaps its size suffix for one
 * matching the requested width and height (width * multiplier).
 */
@Composable
fun String.rewriteUrl(width: Int = with(LocalDensity.current) {
        // The default width is the screen width converted to pixels, so it needs a composition.
        LocalConfiguration.current.screenWidthDp.dp.roundToPx()
    }, multiplier: Float = 1f): String {
    if (!RemoteConfigKeys.imageResizingEnabled) {
        return this
    }
    val prefixUrlString = "https://i.cdn-images.example"
    var imageUrlString = this
    if (!imageUrlString.startsWith("https://")) {
        imageUrlString = "$prefixUrlString$this"
    }
    if (imageUrlString.endsWith("-original.jpg")) {
        // For example, "x-original.jpg" with width 1080 and multiplier 0.5 becomes
        // "x-1080-540.jpg"; toInt truncates.
        val thumbSize = (width * multiplier).toInt()
        val suffix = "-original.jpg"

        imageUrlString = imageUrlString.replace(suffix, "-$width-$thumbSize.jpg")
    } else {
        val pattern = "-\\d*-\\d*.jpg"
        val regex = pattern.toRegex()
        val thumbSize = (width * multiplier).toInt()
        // Existing "-W-H" suffixes are rewritten the same way; a path with no suffix keeps only
        // the host prefix.
        imageUrlString = imageUrlString.replace(regex, "-$width-$thumbSize.jpg")
    }
    return imageUrlString
}
