/*
 * Draws a thin scroll thumb on a Canvas, with one overload reading a ScrollState and one reading a
 * LazyListState. Both size the canvas to a 4dp strip along the scroll axis and compare the content
 * length with the strip length in pixels. They turn the scrolled distance into a fraction and
 * place a 48dp thumb at that fraction of the free track. No state is kept between draws.
 */
package pl.tallatix.ui.widgets.scrollBar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Composable that draws a scroll bar based on ScrollState
@Composable
fun WAKScroll(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    contentLength: Float,
    vertical: Boolean = true
) {
    val thumbColor = Color(0xFFC4C4C4)
    // The first then sets the strip size only when vertical (full height, 4dp wide) and the second
    // only when horizontal (full width, 4dp tall), so exactly one of them adds size constraints.
    Canvas(
        modifier = modifier
            .then(
                if (vertical) Modifier.fillMaxHeight().width(4.dp)
                else Modifier
            ).then(
                if (vertical) Modifier
                else Modifier.fillMaxWidth().height(4.dp)
            )
    ) {
        val scrollBarSize: Size = size
        val length = if (vertical) scrollBarSize.height else scrollBarSize.width
        // The thumb has a fixed length of 48dp whatever the content size, so only its position
        // shows progress.
        val thumbSizePx = 48.dp.toPx()
        val cornerRadius = CornerRadius(thumbSizePx, thumbSizePx)
        // contentLength must be in pixels to match length; when the content fits, nothing is
        // drawn.
        if (contentLength > length) {
            // The fraction runs from 0 at the start to 1 at full scroll: with a 400px strip,
            // content 1000 and a scroll value of 300, it is 0.5, so top = (400 - 48) * 0.5 = 176
            // at a density of 1.
            val offset: Float = scrollState.value / (contentLength - length)
            val left = if (vertical) scrollBarSize.width - 4.dp.toPx() else (length - thumbSizePx) * offset
            val top = if (vertical) (length - thumbSizePx) * offset else scrollBarSize.height - 4.dp.toPx()
            drawRoundRect(
                color = thumbColor,
                topLeft = Offset(left, top),
                size = if (vertical) Size(4.dp.toPx(), thumbSizePx) else Size(thumbSizePx, 4.dp.toPx()),
                cornerRadius = cornerRadius
            )
        }
    }
}

// Composable that draws a scroll bar based on LazyListState
@Composable
fun WAKScroll(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    itemSize: Int,
    contentLength: Int,
    vertical: Boolean = true
) {
    val thumbColor = Color(0xFFC4C4C4)
    Canvas(
        modifier = modifier
            .then(
                if (vertical) Modifier.fillMaxHeight().width(4.dp)
                else Modifier
            ).then(
                if (vertical) Modifier
                else Modifier.fillMaxWidth().height(4.dp)
            )
    ) {
        val scrollBarSize: Size = size
        val length = if (vertical) scrollBarSize.height else scrollBarSize.width
        val thumbSizePx = 48.dp.toPx()
        val cornerRadius = CornerRadius(thumbSizePx, thumbSizePx)
        if (contentLength > length) {
            // Every item is taken to be itemSize pixels long; index 5 with itemSize 100 gives 500.
            val scrolled = (scrollState.firstVisibleItemIndex * itemSize)
            // Adding the pixel offset into the first visible item gives the total scrolled
            // distance, e.g. 500 + 30 = 530, which is divided by the scrollable range as in the
            // other overload.
            val offset: Float = (scrolled + scrollState.firstVisibleItemScrollOffset) / (contentLength - length)
            // Here the thumb sits at the strip's start edge on the cross axis.
            val left = if (vertical) 0f else (length - thumbSizePx) * offset
            val top = if (vertical) (length - thumbSizePx) * offset else 0f
            drawRoundRect(
                color = thumbColor,
                topLeft = Offset(left, top),
                size = if (vertical) Size(4.dp.toPx(), thumbSizePx) else Size(thumbSizePx, 4.dp.toPx()),
                cornerRadius = cornerRadius
            )
        }
    }
}
