/*
 * Lays out the offer header from one OperationState: while successValue is null only the pager and
 * the back button show, and once an offer is present the share, wish-list, play and page-indicator
 * controls are layered over the photos. The Box's graphics layer is driven by the page's
 * ScrollState, and clicks leave through the callbacks given.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKCarouselIndicator

// The header photos' height, and half of it in pixels at density 2, from which the toolbar
// collapse threshold is counted.
internal val imageHeight = 300.dp
internal const val headerHeight = 150

/**
 * The offer's photos in a pager that scrolls slower than the page, with back, share and heart on
 * top, and the video's play button when the offer has a video.
 */
@Composable
internal fun Images(
    scrollState: ScrollState,
    offerState: OperationState<OfferBasicUI>,
    isInWishList: Boolean,
    addState: OperationState<*>?,
    removeState: OperationState<*>?,
    onAddToWishList: (OfferBasicUI) -> Unit,
    onRemoveFromWishList: (OfferBasicUI) -> Unit,
    onPhotoSelected: (String, Float, List<MediaUI>) -> Unit,
    onVideoSelected: (String, Float, List<MediaUI>) -> Unit,
    onShareClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    val analytics = LocalAnalytics.current
    // Null for a state without a value; the pager then has one page and the controls inside the if
    // below are skipped. With three photos the pager has three pages, with none it has one.
    val offer = offerState.successValue
    // A loading or photo-less offer still gets one page, for its skeleton or placeholder.
    val pagerState = rememberPagerState { offer?.media?.photos?.size?.takeIf { it > 0 } ?: 1 }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .graphicsLayer(ImagesScrollParallaxLayer(scrollState)),
    ) {
        // Every page gets the same offer, which may be null here, so the page content must cope
        // with an offer that has not loaded.
        HorizontalPager(state = pagerState) { page ->
            with(ImagesPhotoPage(offer, 1, analytics, onPhotoSelected)) { Content(page) }
        }
        // Placed outside the offer check so the screen can be left while the offer is missing.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(Paddings.small),
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }
        // Smart-casts offer to non-null for everything in this block.
        if (offer != null) {
            Row(modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(Paddings.small)) {
                Box(modifier = Modifier.size(48.dp)) { ImagesIconButton(onShareClick)() }
                Box(modifier = Modifier.size(48.dp)) {
                    // When the offer is in the wish list the primary action removes it, otherwise
                    // the secondary action adds it; a null add or remove state is passed as New so
                    // the button always has a state.
                    ImagesLottieButton(
                        isPrimaryAction = isInWishList,
                        state = offerState,
                        secondaryState = addState ?: OperationState.New<Unit>(),
                        tertiaryState = removeState ?: OperationState.New<Unit>(),
                        onPrimary = onRemoveFromWishList,
                        onSecondary = onAddToWishList,
                    ).Content()
                }
            }
            if (offer.media.video != null) {
                Box(modifier = Modifier.align(Alignment.Center).size(64.dp)) {
                    with(ImagesPlayButton(ImagesVideoClickAction(analytics, onVideoSelected, offer))) { Content() }
                }
            }
            // Shown only with two or more photos; it reads the pager's current page, so it follows
            // swipes, and its count matches the pager's because the one-page fallback applies only
            // to zero photos.
            if (offer.media.photos.size > 1) {
                WAKCarouselIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Paddings.medium),
                    currentPage = pagerState.currentPage,
                    itemCount = offer.media.photos.size,
                )
            }
        }
    }
}
