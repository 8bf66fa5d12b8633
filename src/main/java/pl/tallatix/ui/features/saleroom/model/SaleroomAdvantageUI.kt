/*
 * Bundles a header, detail text and a ready-to-draw painter for one advantage entry.
 */
package pl.tallatix.ui.features.saleroom.model

import androidx.compose.ui.graphics.painter.Painter

data class SaleroomAdvantageUI(
    val header: String,
    val details: String,
    val icon: Painter
)
