package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTheme

private val DotSpacing = 8.dp
private val DotSize = DotSpacing

/**
 * Indicator for carousels
 */
@Composable
fun WAKCarouselIndicator(
    modifier: Modifier = Modifier,
    currentPage: Int,
    itemCount: Int,
    highlighted: Boolean = false
) {
    val lazyListState = rememberLazyListState()
    val transparentWhite = Color(0x99FFFFFF)
    // Equals itemCount - 2; pages from here on form the end section, e.g. 10 items give 8, so
    // pages 8 and 9.
    val worryThreshold = itemCount - 3 + 1

    // Determine how many dots to show based on the rules
    val visibleDots = when (currentPage) {
        3 -> 6
        in 4..<worryThreshold -> 7
        else -> 5 // Default to 5, but adjust based on item count
    }.let { defaultVisible ->
        // Don't exceed total items
        minOf(defaultVisible, itemCount)
    }

    // Calculate the range of visible dots
    val startIndex = when {
        currentPage < 3 -> 0
        // Pins the window to the last dots, e.g. 10 items with 5 visible start at 5.
        currentPage >= worryThreshold -> itemCount - visibleDots
        else -> currentPage - 4
    }.coerceAtLeast(0)

    // Inclusive last index of the window.
    val endIndex = startIndex + visibleDots - 1

    LazyRow(
        state = lazyListState,
        modifier = modifier.width((DotSize * visibleDots) + (DotSpacing * (visibleDots - 1))),
        contentPadding = PaddingValues(vertical = DotSpacing),
        horizontalArrangement = Arrangement.spacedBy(DotSpacing),
        userScrollEnabled = false // Disable manual scrolling
    ) {
        // Every dot is composed. The fixed width plus the scroll below decide which ones show.
        items(itemCount) { index ->
            // Determine if this is an edge item that should be compressed
            val isCompressed = when {
                // With fewer than 6 items no dot is shrunk at the edges.
                itemCount < 6 -> false // No compression when less than 6 items

                // Current page 3 - compress the rightmost visible dot
                currentPage == 3 -> currentPage < worryThreshold && index == endIndex

                // Compress both edges when in middle section
                currentPage in 4..<worryThreshold -> {
                    index == startIndex || index == endIndex
                }

                // Compress the left edge when near the end
                currentPage >= worryThreshold -> currentPage > 3 && index == startIndex

                // Compress the right edge when near the start
                else -> index == endIndex
            }

            // Determine if this is a near-edge item
            val isNearCompressed = when {
                itemCount < 6 -> false

                // Current page 3 - the leftmost dot and the second-to-rightmost dot
                currentPage == 3 -> index == startIndex || (currentPage < worryThreshold && index == endIndex - 1)

                currentPage in 4..<worryThreshold -> {
                    index == startIndex + 1 || index == endIndex - 1
                }

                currentPage >= worryThreshold -> currentPage > 3 && index == startIndex + 1
                else -> index == endIndex - 1
            }

            // Calculate size factor
            val sizeFactor = when {
                // With fewer than 6 items even the current dot stays at 0.75, so only its color
                // marks it.
                itemCount < 6 -> 0.75f // Standard size when less than 6 items
                // Checked before the edge flags, so the current dot is never shrunk even at a
                // window edge.
                index == currentPage -> 1.0f // Current item full size
                isCompressed -> 0.25f // Very small for edge items
                isNearCompressed -> 0.5f // Medium size for near-edge items
                else -> 0.75f // Standard reduced size for other items
            }

            // Determine dot color for the current item and for the other items
            val dotColor = if (index == currentPage) {
                if (highlighted) WAKColors.themeColor31() else WAKColors.themeColor3()
            } else {
                if (highlighted) WAKColors.themeColor1() else transparentWhite
            }

            // Draw the indicator dot
            DotIndicator(
                color = dotColor,
                scale = sizeFactor
            )
        }
    }

    // Scroll to the first visible dot
    LaunchedEffect(currentPage) {
        // Keyed only on currentPage, so a change of itemCount alone does not scroll again.
        lazyListState.animateScrollToItem(startIndex)
    }
}

@Composable
private fun DotIndicator(
    color: Color,
    scale: Float
) {
    Box(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                // graphicsLayer scales only the drawing. Layout keeps DotSize, so spacing and the
                // width formula hold.
                scaleY = scale
            }
            .clip(CircleShape)
            .size(DotSize)
            .background(color, CircleShape)
    )
}
