package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.CommonImagePlaceholder
import pl.tallatix.ui.utils.HotelImagePlaceholder
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage

/**
 * Renders one pager page of the offer's images, with index choosing the photo.
 */
internal class ImagesPhotoPage(
    private val offerUi: OfferBasicUI?,
    private val mediaType: Int,
    private val analytics: WAKAnalytics,
    private val onPhotoSelected: (String, Float, List<MediaUI>) -> Unit
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun PagerScope.Content(index: Int) {
        when {
            // A null offer shows a full-size gray skeleton instead of an image.
            offerUi == null -> Box(modifier = Modifier.fillMaxSize().skeletonGray100(padded = true))
            offerUi.media.photos.isEmpty() && mediaType == 1 -> {
                // Offer type 3 gets the hotel placeholder; every other type gets the common one.
                if (offerUi.offerTypeId == 3) {
                    HotelImagePlaceholder()
                } else {
                    CommonImagePlaceholder()
                }
            }

            else -> {
                // The whole page is the tap target, and every page fires the same action whatever
                // its index.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            onClick = ImagesPhotoClickAction(
                                analytics = analytics,
                                onPhotoSelected = onPhotoSelected,
                                offerUi = offerUi
                            )
                        )
                ) {
                    // The image is cropped to fill the page, and the common placeholder is reused
                    // for the image's own placeholder slot.
                    WAKImage(
                        imageUrl = offerUi.media.photos[index].url.rewriteUrl(multiplier = 0.75f),
                        modifier = Modifier.Companion
                            .fillMaxSize(),
                        contentScale = ContentScale.Companion.Crop,
                        content = { CommonImagePlaceholder() }
                    )
                }
            }
        }
    }
}
