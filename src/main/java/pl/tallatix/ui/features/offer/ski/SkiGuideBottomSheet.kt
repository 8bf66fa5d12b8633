/*
 * Renders a ski guide as a bottom sheet: a header with a close button and the centred title, a
 * divider, then a vertically scrolling body with an image carousel followed by the guide's text
 * sections. The page count of the carousel comes from skiGuide.images, and a single pagerState
 * drives the pager, the carousel indicator and the "n/total" badge, so all three show the same
 * page. Taps on the close button and on an image are passed to the caller through callbacks. The
 * sheet itself keeps no state apart from the pager and scroll positions.
 */
package pl.tallatix.ui.features.offer.ski

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKCarouselIndicator
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.Regular
import pl.tallatix.ui.features.common.Tiny

/**
 * onImageClick receives both the tapped image and the full image list, so the caller can open a
 * gallery positioned on that image.
 */
@Composable
fun SkiGuideBottomSheet(
    skiGuide: SkiDetailsUI.SkiGuideUI,
    onCloseClick: () -> Unit,
    onImageClick: (SkiDetailsUI.ImageWithThumbnailUI, List<SkiDetailsUI.ImageWithThumbnailUI>) -> Unit,
) {
    Column {
        // The page count is read through a lambda rather than fixed once, and the pager starts on
        // the first image. With an empty image list the pager has no pages.
        val pagerState = rememberPagerState(initialPage = 0) {
            skiGuide.images.size
        }

        // Because the button and the title are aligned separately inside one Box, the title stays
        // centred across the full width no matter how wide the button is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.Regular)
        ) {
            WAKIconButton(
                icon = painterResource(R.drawable.x_mark_24px),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.CenterStart)
            )

            WAKText(
                text = skiGuide.title,
                style = WAKTypography.headlineSmallStyle,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        WAKDivider()

        // The bottom padding comes after verticalScroll, so it is part of the scrolled content and
        // only shows once the user reaches the end.
        Column(
            modifier = Modifier
                .verticalScroll(state = rememberScrollState())
                .padding(bottom = Paddings.Regular)
        ) {
            // The Box has a fixed 208dp height and stacks its children. The indicator and the page
            // badge are drawn on top of the pager instead of below it.
            Box(
                modifier = Modifier
                    .padding(Paddings.Regular)
                    .fillMaxWidth()
                    .height(208.dp)
            ) {
                // contentPadding together with pageSpacing leaves a strip of the neighbouring
                // pages visible at each side of the current one.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(Paddings.Regular),
                    pageSpacing = Paddings.Regular,
                    modifier = Modifier.layout { measurable, constraints ->
                        // Let the pager extend past the parent's max width
                        val offset = 32.dp.roundToPx()

                        // Only the maximum width is raised, by 32dp converted to pixels. For
                        // example, at a density of 2 the offset is 64px, so with a parent max of
                        // 600px the pager may be measured up to 664px wide.
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + offset)
                        )
                        layout(placeable.width, placeable.height) {
                            // placeRelative mirrors the position in right-to-left layouts, so the
                            // extra width always extends past the end edge.
                            placeable.placeRelative(0, 0)
                        }
                    }
                ) { page ->
                    WAKImage(
                        imageUrl = skiGuide.images[page].thumbnail.rewriteUrl(
                            multiplier = 0.75f
                        ),
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                onImageClick(skiGuide.images[page], skiGuide.images)
                            },
                        contentScale = ContentScale.Crop
                    )
                }

                // With zero or one image there is nothing to page through, so the indicator and
                // the badge are left out.
                if (skiGuide.images.size > 1) {
                    WAKCarouselIndicator(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 24.dp),
                        currentPage = pagerState.currentPage,
                        itemCount = skiGuide.images.size
                    )
                    Box(
                        modifier = Modifier
                            .padding(end = Paddings.Regular, bottom = 24.dp)
                            .background(
                                color = WAKColors.themeColor19,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .align(Alignment.BottomEnd)
                    ) {
                        // currentPage is zero-based, hence the +1. For example, the third of five
                        // images reads "3/5".
                        WAKText(
                            text = "${pagerState.currentPage + 1}/${skiGuide.images.size}",
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                            color = WAKColors.themeColor3,
                            style = WAKTypography.captionBoldStyle
                        )
                    }
                }
            }

            // For each section a label is drawn, then its paragraphs are shown as one text block.
            // The label uses Regular and Tiny padding, while the body uses medium and small.
            skiGuide.sections.forEach {
                WAKText(
                    text = it.label,
                    modifier = Modifier.padding(start = Paddings.Regular, top = Paddings.Tiny, end = Paddings.Regular),
                    style = WAKTypography.sectionTitleStyle
                )
                // Paragraphs are joined with a blank line between them, so ["A", "B"] render as
                // two separate paragraphs.
                WAKText(
                    text = it.paragraphs.joinToString("\n\n"),
                    modifier = Modifier.padding(start = Paddings.medium, top = Paddings.small, end = Paddings.medium),
                    style = WAKTypography.buttonBoldStyle
                )
            }
        }
    }
}
