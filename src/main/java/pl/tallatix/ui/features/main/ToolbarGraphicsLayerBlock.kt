package pl.tallatix.ui.features.main

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A single shared instance is enough, since the block captures nothing and sets no property.
 */
internal object ToolbarGraphicsLayerBlock : Function1<GraphicsLayerScope, Unit?> {
    public override fun invoke(scope: GraphicsLayerScope) {
        // The layer keeps its default values.
    }
}
