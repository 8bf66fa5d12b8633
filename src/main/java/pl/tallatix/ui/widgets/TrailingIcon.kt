/*
 * Pairs a vector image with the callback to run when it is clicked.
 */
package pl.tallatix.ui.widgets

import androidx.compose.ui.graphics.vector.ImageVector

data class TrailingIcon(
    val imageVector: ImageVector,
    val onClick: () -> Unit
)
