/*
 * Renders a ski map card: a title above a horizontally swipeable strip of image thumbnails, with a
 * dot indicator and an "n/total" counter laid over the strip when there is more than one image.
 * One pager state, sized from skiMap.images, is shared by the pager, the indicator and the
 * counter, so all three follow the same current page. A tap on a thumbnail is passed up through
 * onImageClick together with the full image list.
 */
package pl.tallatix.ui.features.offer.ski

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKCarouselIndicator
import androidx.compose.material.Icon
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.regular

/**
 * onImageClick receives the tapped image and the whole list, so the caller can open any image in
 * the context of its siblings.
 */
@Composable
fun SkiMapBox(
    skiMap: SkiDetailsUI.SkiMapUI,
    onImageClick: (SkiDetailsUI.ImageWithThumbnailUI, List<SkiDetailsUI.ImageWithThumbnailUI>) -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(
                WAKColors.themeColor25(),
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        // The page count is read from skiMap.images.size, so an empty list gives a pager with no
        // pages and nothing to draw in the strip.
        val pagerState = rememberPagerState { skiMap.images.size }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(Paddings.regular)
                .fillMaxSize(),
        ) {
            WAKText(
                text = skiMap.title,
                style = WAKTypography.getHeadlineLargeStyle(),
            )
            // The fixed 208dp height bounds the pager, and the overlays declared after it in this
            // Box are drawn on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(208.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content padding on every side plus the page spacing leaves a strip of the
                // neighbouring pages visible at the edges.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(Paddings.regular),
                    pageSpacing = Paddings.regular,
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            // Measure the pager 32dp wider than the available width
                            val newConstraints = constraints.copy(
                                maxWidth = 32.dp.roundToPx() + constraints.maxWidth,
                            )
                            // Only maxWidth is raised, so the pager may measure up to 32dp wider
                            // than the padded Column allows.
                            val placeable = measurable.measure(newConstraints)
                            // The widened placeable size is reported as this node's own size,
                            // which lets the pager extend past the Column padding instead of being
                            // squeezed into it.
                            layout(placeable.width, placeable.height) {
                                // placeRelative mirrors the position in right-to-left layouts, so
                                // the extra width is on the end side in either direction.
                                placeable.placeRelative(0, 0)
                            }
                        },
                ) { index ->
                    WAKImage(
                        imageUrl = (skiMap.images[index] as SkiDetailsUI.ImageWithThumbnailUI).thumbnail.rewriteUrl(multiplier = 48f / 64),
                        contentScale = ContentScale.Crop,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_mountain),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .align(Alignment.Center),
                            )
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                // The list element at index is passed as is, together with the
                                // same list, so the receiver gets both the tapped image and its
                                // siblings.
                                onImageClick(skiMap.images[index], skiMap.images)
                            },
                    )
                }
                // With zero or one image there is nothing to page through, so the indicator and
                // the counter are both left out.
                if (skiMap.images.size > 1) {
                    // Aligned to the bottom centre of the 208dp box and driven by the shared pager
                    // state's currentPage.
                    WAKCarouselIndicator(
                        currentPage = pagerState.currentPage,
                        itemCount = skiMap.images.size,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 12.dp),
                    )
                    // The counter badge sits at the bottom end, padded in by Paddings.regular so
                    // that it lines up with the pager's content padding.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 12.dp, end = Paddings.regular)
                            .background(
                                WAKColors.themeColor19(),
                                shape = RoundedCornerShape(4.dp),
                            ),
                    ) {
                        // currentPage starts at zero, so 1 is added: on the second of three images
                        // this shows "2/3".
                        WAKText(
                            text = "${pagerState.currentPage + 1}/${skiMap.images.size}",
                            style = WAKTypography.getCaptionBoldStyle(),
                            color = WAKColors.themeColor3(),
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                }
            }
        }
    }
}
