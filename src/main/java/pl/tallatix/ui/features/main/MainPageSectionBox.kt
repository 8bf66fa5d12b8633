/*
 * Renders one main-page section: a title, then either a paged carousel of large square cards or a
 * horizontally scrolling row of 160dp tiles, and then an optional coloured info box. A null
 * section stands for data still loading. In that case the title and tiles get skeleton overlays,
 * the row shows placeholder tiles, and the Large branch is never taken. Every real card or tile
 * first passes its link to onItemClick and then logs the same nav_interaction analytics event.
 * Carousel images are requested at the screen width through rewriteUrl, while tile images are
 * requested at 160 unless the item has its own color.
 */
package pl.tallatix.ui.features.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.utils.SkeletonPlaceholder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.FlowRow
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Draws skeletonPlaceholder over all the space it is given.
 */
internal val sectionBoxLambda1: @Composable () -> Unit = {
    skeletonPlaceholder(Modifier.fillMaxSize())
}

/**
 * Draws skeletonPlaceholder over all the space it is given.
 */
internal val sectionBoxLambda2: @Composable () -> Unit = {
    skeletonPlaceholder(Modifier.fillMaxSize())
}


/**
 * A null section selects the loading look. onItemClick receives only the tapped item's link;
 * analytics are sent from here after that call.
 */
@Composable
fun MainPageSectionBox(
    section: MainPageDataUI.Section?,
    onItemClick: (link: String) -> Unit
) {
    // Read here during composition, because the clickable lambdas below are not composable and
    // cannot read CompositionLocals themselves.
    val analytics = LocalAnalytics.current
    // Screen width in dp, passed to rewriteUrl so carousel images are requested at a size matching
    // the nearly full-width cards.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While section is null the text is null and skeletonGray100 is switched on, so the title
        // line shows as a loading bar.
        WAKText(
            section?.title,
            modifier = Modifier
                .padding(horizontal = Paddings.medium)
                .fillMaxWidth()
                .skeletonGray100(visible = section == null),
            style = WAKTypography.headlineLargeStyle,
        )
        Spacer(modifier = Modifier.height(Paddings.medium))
        // The ?. sends a null section to the row branch; inside this branch smart casting lets
        // section be used as non-null.
        if (section?.size == MainPageDataUI.SectionSize.Large) {
            val pagerState = rememberPagerState(pageCount = { section.items.size })
            // Padding example with 3 pages: on pages 0 and 1 start is medium and end is 48dp, so
            // the next page peeks in; on page 2 start is 48dp and end is medium. With a single
            // page, start stays medium because pageCount > 1 fails, and end is medium.
            HorizontalPager(
                state = pagerState,
                // On the last page the wide inset moves to the start so the previous page peeks in
                contentPadding = PaddingValues(
                    start = if (pagerState.currentPage == pagerState.pageCount - 1 && pagerState.pageCount > 1) 48.dp else Paddings.medium,
                    end = if (pagerState.currentPage == pagerState.pageCount - 1) Paddings.medium else 48.dp
                ),
                pageSpacing = Paddings.medium
            ) { page ->
                val item = section.items[page]
                // Square card clipped to 8dp corners. A tap calls onItemClick first and then logs
                // the event.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            onItemClick(item.link)
                            // Same event fields as the small tiles below, so both layouts report
                            // alike; only the title slug varies, and url and cmsSegmentPosition go
                            // out empty.
                            analytics.trackDetailedEvent(
                                eventName = "nav_interaction",
                                horizontalNavPosition = "main_menu",
                                horizontalNavType = "icon",
                                text = item.title.toAnalyticsSlug(),
                                url = "",
                                cmsSegment = "homepage",
                                cmsSegmentPosition = "",
                                status = "active"
                            )
                        },
                ) {
                    // Cropped to fill the square. The empty error slot draws nothing when loading
                    // fails, leaving only the gradient and text on the card.
                    WAKImage(
                        url = item.imageUrl.rewriteUrl(screenWidth),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        error = {}
                    )
                    // Vertical gradient from fully transparent at the top to about 70% opaque
                    // black at the bottom, darkening the lower area where the title and tags sit.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color(0),
                                        Color(0xB3000000)
                                    )
                                )
                            )
                    )
                    // Drawn after the image and gradient, so it sits above them in the Box,
                    // anchored to the bottom-start corner.
                    Column(
                        modifier = Modifier.align(Alignment.BottomStart).padding(Paddings.medium),
                        verticalArrangement = Arrangement.spacedBy(Paddings.extraSmall)
                    ) {
                        WAKText(
                            item.title,
                            color = WAKColors.ThemeColor3,
                            style = WAKTypography.headlineLargeStyle
                        )
                        FlowRow(
                            hGap = Paddings.small,
                            vGap = Paddings.small
                        ) {
                            // A bullet comes before every tag except the first, so tags a, b, c
                            // render as a • b • c; an empty list renders nothing.
                            item.tags.forEachIndexed { index, tag ->
                                if (index > 0) WAKText(
                                    "•",
                                    color = WAKColors.ThemeColor3,
                                    style = WAKTypography.buttonStyle
                                )
                                WAKText(
                                    tag,
                                    color = WAKColors.ThemeColor3,
                                    style = WAKTypography.buttonStyle
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Used for every size other than Large and for the loading state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            ) {
                // Zero-size spacers at both ends combine with spacedBy to leave a medium gap
                // before the first tile and after the last.
                Spacer(modifier = Modifier)
                // Without data, five empty placeholders are shown
                (section?.items ?: List(5) { null }).forEach { item ->
                    Column(
                        modifier = Modifier
                            .width(160.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .let {
                                // Placeholders get no clickable modifier, so loading tiles neither
                                // navigate nor log analytics.
                                if (item == null) it else it.clickable {
                                    onItemClick(item.link)
                                    analytics.trackDetailedEvent(
                                        eventName = "nav_interaction",
                                        horizontalNavPosition = "main_menu",
                                        horizontalNavType = "icon",
                                        text = item.title.toAnalyticsSlug(),
                                        url = "",
                                        cmsSegment = "homepage",
                                        cmsSegmentPosition = "",
                                        status = "active"
                                    )
                                }
                            },
                        verticalArrangement = Arrangement.spacedBy(Paddings.small)
                    ) {
                        // Falls back to themeColor12 both for items without a color and for
                        // placeholders.
                        Box(
                            modifier = Modifier
                                .size(160.dp)
                                .background(
                                    color = item?.color ?: WAKColors.ThemeColor12,
                                    shape = RoundedCornerShape(8.dp)
                                ),
                        ) {
                            // Items with a color show their image unresized, fitted and centered
                            // at 72dp on top of that color. Items without a color, and
                            // placeholders, ask rewriteUrl for a 160-wide image that fills the
                            // tile and is cropped over a ThemeColor12 background.
                            WAKImage(
                                url = (if (item?.color == null) {
                                    item?.imageUrl?.rewriteUrl(160)
                                } else item?.imageUrl),
                                modifier = Modifier
                                    .then(
                                        if (item?.color == null) Modifier
                                            .fillMaxSize()
                                            .background(WAKColors.ThemeColor12, RoundedCornerShape(8.dp))
                                        else Modifier
                                    )
                                    .then(
                                        if (item?.color != null) Modifier
                                            .align(Alignment.Center)
                                            .size(72.dp)
                                        else Modifier
                                    )
                                    .clip(RoundedCornerShape(8.dp))
                                    .skeletonGray100(visible = item == null, shape = RoundedCornerShape(8.dp)),
                                contentScale = item?.color?.let { ContentScale.Fit }
                                    ?: ContentScale.Crop,
                                error = {}
                            )
                        }
                        // Tile caption in ThemeColor30; it is covered by a skeleton bar while the
                        // item is a placeholder.
                        WAKText(
                            item?.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .skeletonGray100(visible = item == null),
                            color = WAKColors.ThemeColor30,
                            style = WAKTypography.buttonBoldStyle,
                        )
                    }
                }
                // Trailing counterpart of the leading spacer, giving the row a medium end gap.
                Spacer(modifier = Modifier)
            }
        }
        // Shown only for a loaded section that has info; a null section or null info skips both
        // the box and its spacer.
        section?.info?.let { info ->
            Spacer(modifier = Modifier.height(Paddings.large))
            // Inset by medium on both sides to line up with the section title, and filled with the
            // info's own color.
            Box(
                modifier = Modifier
                    .padding(horizontal = Paddings.medium)
                    .fillMaxWidth()
                    .background(info.color, RoundedCornerShape(8.dp))
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(Paddings.medium),
                    verticalArrangement = Arrangement.Top,
                ) {
                    WAKText(
                        info.title,
                        style = WAKTypography.headlineSmallStyle,
                    )
                    Spacer(modifier = Modifier.height(Paddings.small))
                    // Material Text takes the AnnotatedString built from info.text with
                    // buttonBoldStyle as its base; the text color comes from the copied style.
                    Text(
                        text = info.text.toAnnotatedString(WAKTypography.buttonBoldStyle),
                        style = WAKTypography.buttonBoldStyle.copy(color = WAKColors.ThemeColor30),
                    )
                }
            }
        }
    }
}
