/*
 * A Compose Shape whose outline is a row of full-height rectangles, each half a step wide, spread
 * evenly across the width. Equality and hashing depend only on step.
 */
package pl.tallatix.ui.widgets

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val stepPx = density.run { step.toPx() }
        // The count is rounded, and the step is then stretched so the dots fill the width exactly.
        // For example, a width of 100px with a 30px step gives 3 steps of about 33.3px and dots
        // about 16.7px wide. A width under half a step gives zero steps and no rectangles.
        val stepsCount = (size.width / stepPx).roundToInt()
        val actualStep = size.width / stepsCount
        val dotSize = Size(actualStep / 2, size.height)
        for (i in 0 until stepsCount) {
            path.addRect(Rect(Offset(actualStep * i, 0f), dotSize))
        }
        path.close()
        return Outline.Generic(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DottedShape

        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun toString(): String {
        return "DottedShape(step=$step)"
    }
}
