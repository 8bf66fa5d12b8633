/*
 * Holds fixed placeholder styling: a zero border width and corners rounded by 4 dp.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

open class ImagePlaceholderConfig {
    val borderWidth = 0f
    val shape: Shape = RoundedCornerShape(4.dp)
}
