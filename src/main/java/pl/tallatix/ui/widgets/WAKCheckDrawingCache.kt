/*
 * Bundles a Compose path, a path measure and a scratch path, each created with the instance.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.PathMeasure

@Immutable
private class WAKCheckDrawingCache {
    val path = androidx.compose.ui.graphics.Path()
    val pathMeasure = PathMeasure()
    val scratchPath = androidx.compose.ui.graphics.Path()
}
