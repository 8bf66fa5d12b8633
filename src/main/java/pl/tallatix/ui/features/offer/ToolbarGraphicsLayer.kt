package pl.tallatix.ui.features.offer

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * This object is stateless, so all callers share the single instance.
 */
internal object ToolbarGraphicsLayer:Function1<GraphicsLayerScope,Unit>{override fun invoke(graphicsLayerScope:GraphicsLayerScope){
// Leaves every layer property at its default.
}
}
