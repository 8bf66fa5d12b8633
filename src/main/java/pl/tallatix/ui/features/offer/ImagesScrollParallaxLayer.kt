/*
 * Moves the layer down by the current scroll offset in pixels; for example, 120 scrolled gives
 * translationY 120f.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ImagesScrollParallaxLayer(private val scrollState: ScrollState) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = ((scrollState.value)).toFloat()
    }
}
