package pl.tallatix.ui.features.media.slides

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.media.model.MediaUI.PhotoUI
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.setScrolling
import pl.tallatix.ui.utils.SkeletonPlaceholder
import pl.tallatix.ui.widgets.WAKImage
import kotlin.math.max
import kotlin.math.min

@Composable
fun PhotoBox(
    photo: PhotoUI,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onScrollEnabledChange: (Boolean) -> Unit,
) {

    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(1f) }
    var offsetY by remember { mutableFloatStateOf(1f) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Size is still zero here, so both limits start at 0 and are recomputed on every draw in
    // graphicsLayer below.
    var maxOffsetX by remember { mutableFloatStateOf(scale * size.width) }
    var maxOffsetY by remember { mutableFloatStateOf(scale * size.height) }

    Box(
        Modifier.fillMaxSize()
            .onSizeChanged { newSize ->
                size = newSize
            }.then(if (!pagerState.isScrollInProgress) {
                // With the Unit key the gesture coroutine is not restarted when state changes, and
                // each event reads the current scale and offsets.
                Modifier.pointerInput(Unit) {
                    awaitEachGesture {
                        awaitFirstDown()
                        // Repeats until every pointer is lifted, so a pinch followed by a pan
                        // counts as one gesture.
                        do {
                            val event = awaitPointerEvent()

                            // Clamped to 1..3, so scale 2.5 with a zoom of 1.5 gives 3, not 3.75.
                            scale = max(1f, min(3f, scale * event.calculateZoom()))
                            if (scale > 1) {
                                // Disable scrolling pager on zooming in
                                coroutineScope.launch { pagerState.setScrolling(false) }

                                val pan = event.calculatePan()

                                offsetX = max(-maxOffsetX, min(offsetX + pan.x, maxOffsetX))
                                offsetY = max(-maxOffsetY, min(offsetY + pan.y, maxOffsetY))

                                coroutineScope.launch { pagerState.setScrolling(true) }
                            } else {
                                // Reset zoom and pan back to default.
                                scale = 1f
                                // These reset values must match the 1f compared below, or the
                                // pager stays disabled.
                                offsetX = 1f
                                offsetY = 1f
                            }
                        } while (event.changes.any { it.pressed })

                        // The pager may scroll again only when the photo is back at rest scale and
                        // horizontal offset.
                        onScrollEnabledChange(scale == 1f && offsetX == 1f)
                    }
                }
            } else {
                // While the pager is scrolling, no zoom handling is attached, so the swipe reaches
                // the pager.
                Modifier
            })
    ) {

        WAKImage(
            photo.preview.rewriteUrl(
                with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() } * 2,
                0.75f
            ),
            modifier = Modifier
                .fillMaxSize(1f)
                .align(Alignment.Center)
                .graphicsLayer {
                    // The scaled image overflows by (scale - 1) * width, split between both sides:
                    // width 1000 at scale 3 allows ±1000.
                    maxOffsetX = ((scale - 1) * size.width) / 2
                    maxOffsetY = ((scale - 1) * size.height) / 2
                    scaleX = scale
                    scaleY = scale
                    translationX = offsetX
                    translationY = offsetY
                },
            content = {
                SkeletonPlaceholder(
                    Modifier
                        .aspectRatio(1.5f)
                        .align(Alignment.Center)
                        .graphicsLayer {
                            // The placeholder uses the same transform so it zooms and pans with
                            // the photo.
                            maxOffsetX = ((scale - 1) * size.width) / 2
                            maxOffsetY = ((scale - 1) * size.height) / 2
                            scaleX = scale
                            scaleY = scale
                            translationX = offsetX
                            translationY = offsetY
                        }
                )
            },
        )
    }
}
