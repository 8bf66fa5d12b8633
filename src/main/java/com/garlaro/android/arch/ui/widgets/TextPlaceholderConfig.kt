/*
 * Holds immutable placeholder settings: alpha, line count, vertical spacing and shape. Defaults
 * are one opaque line with 4dp corners, and the class is open for subclassing.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

open class TextPlaceholderConfig(
  val alpha: Float = 1f,
  val lines: Int = 1,
  val verticalSpacing: Float = 0f,
  val shape: Shape = RoundedCornerShape(4.dp),
)
