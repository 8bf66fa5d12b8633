/*
 * Provides a debug modifier that counts recompositions and draws a border over the content whose
 * color and thickness grow with that count. A remembered plain array holds the running total, and
 * a state value holds the total reached when recompositions last went quiet. Their difference
 * decides what is drawn. A launched effect restarts on each new count and, after three quiet
 * seconds, catches the state up so the border disappears.
 */
package com.garlaro.android.arch.ui.tools

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * A modifier that highlights recompositions with a colored border.
 */
val recomposeModifier =
    Modifier.composed(inspectorInfo = debugInspectorInfo { }) {
        // The array is remembered across compositions and bumped on every one; a write to it is
        // not state, so it does not trigger another recomposition.
        val totalCompositions = remember { arrayOf(0L) }.apply { this[0] += 1L }
        val lastTotalCompositions = remember { mutableStateOf(0L) }
        // Keyed on the count, so each recomposition cancels the pending timer and starts it again.
        LaunchedEffect(totalCompositions[0]) {
            // Hide recompositions after three seconds.
            delay(3_000L)
            lastTotalCompositions.value = totalCompositions[0]
        }
        Modifier.drawWithCache {
            onDrawWithContent {
                drawContent()
                // Recompositions since the last quiet period; for example, a total of 5 with a
                // last value of 2 gives 3.
                val total = totalCompositions[0] - lastTotalCompositions.value
                if (size.minDimension > 0f && total > 0L) {
                    // Draw the rect with the color that indicates # of recompositions.
                    val (color, strokeWidth) = when {
                        // Three or more moves the color from yellow toward red and makes the width
                        // total dp; for example, 51 gives a fraction of 0.5 and a 51dp border, and
                        // 101 or more is fully red.
                        total == 1L -> Color.Blue to 1f
                        total == 2L -> Color.Green to 2.dp.toPx()
                        else -> lerp(
                            start = Color.Yellow.copy(alpha = 0.8f),
                            stop = Color.Red.copy(alpha = 0.5f),
                            fraction = min(1f, (total - 1).toFloat() / 100f),
                        ) to total.toInt().dp.toPx()
                    }
                    val strokeWidthHalf = strokeWidth / 2
                    // Fill the whole rect when the border would cover it anyway.
                    val fill = 2f * strokeWidth > size.minDimension
                    // A stroke is centered on the rectangle's edge, so insetting by half the width
                    // and shrinking by the full width keeps the border inside the bounds.
                    val offset = if (fill) Offset.Zero else Offset(strokeWidthHalf, strokeWidthHalf)
                    val rectSize = if (fill) size else Size(size.width - strokeWidth, size.height - strokeWidth)
                    val style = if (fill) Fill else Stroke(width = strokeWidth)
                    drawRect(
                        brush = SolidColor(color),
                        topLeft = offset,
                        size = rectSize,
                        style = style,
                    )
                }
            }
        }
    }
