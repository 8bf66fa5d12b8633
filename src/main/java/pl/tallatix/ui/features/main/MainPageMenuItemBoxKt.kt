/*
 * Draws a horizontally scrolling row of fixed-width menu tiles on the main page, each a coloured
 * circle with an icon above a centred title. A null entry in the list is drawn as a loading
 * skeleton that cannot be clicked. A real entry passes its link to the click callback and then
 * records a navigation analytics event. The row is measured wider than its parent and padded at
 * both ends by spacers inside the scroll area.
 */
package pl.tallatix.ui.features.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

@Composable
internal fun MainPageMenuItemBox(items: List<MainPageDataUI.MenuItem?>, onItemClick: (String) -> Unit) {
    // Read once per composition and captured by every tile's click lambda below.
    val analytics: WAKAnalytics = LocalAnalytics.current
    Row(
        modifier = Modifier
            // Measures the row 32.dp wider than the incoming max width.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    constraints.copy(maxWidth = constraints.maxWidth + 32.dp.roundToPx())
                )
                // The layout reports the widened placeable's size, not the parent's limit, so the
                // row can overflow its parent on the right by up to 32.dp; placing it at 0,0 keeps
                // its left edge aligned. For example, at density 2 a parent max of 360px allows up
                // to 424px.
                layout(width = placeable.width, height = placeable.height) {
                    placeable.place(x = 0, y = 0)
                }
            }
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Paddings.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // These spacers sit inside the scrolled content, so the edge padding scrolls away with the
        // items; spacedBy also inserts the normal spacing between each spacer and its neighbouring
        // tile.
        Spacer(modifier = Modifier.width(width = Paddings.edge))
        // Each null item becomes a placeholder tile: it has no click handler, uses the theme
        // colour, is covered by the skeleton effect and gets an empty image URL.
        items.forEach { item ->
            Column(
                modifier = Modifier
                    .width(width = 88.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .then(
                        other = item?.let {
                            // Attached only for non-null items; null yields a bare Modifier, so
                            // placeholders ignore taps.
                            Modifier.clickable {
                                // A missing link reaches the callback as an empty string, not
                                // null; a missing title sends a null action id to analytics.
                                onItemClick(item.link.orEmpty())

                                // This event is tracked after the click callback has run.
                                analytics.trackDetailedEvent(
                                    "nav_interaction",
                                    sourceSection = "main_menu",
                                    sourceElementType = "icon",
                                    sourceActionId = item.title?.toAnalyticsSlug(),
                                    sourceActionName = "",
                                    sourcePage = "homepage",
                                    sourcePageType = "",
                                    sourceTab = "active",
                                )
                            }
                        } ?: Modifier
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fixed 64.dp circle; the item's colour wins over the theme fallback whenever it
                // is set.
                Box(
                    modifier = Modifier
                        .size(size = 64.dp)
                        .background(
                            color = item?.color ?: WAKColors.themeColor12(),
                            shape = CircleShape,
                        )
                        .skeletonGray100(
                            isLoading = item == null,
                            shape = CircleShape,
                        ),
                ) {
                    WAKImage(
                        imageUrl = item?.imageUrl.orEmpty(),
                        modifier = Modifier.align(alignment = Alignment.Center).size(size = 24.dp),
                        content = menuItemBoxLambda,
                    )
                }

                // Two lines are allowed only when the first word is longer than 5 characters and
                // the whole title is longer than 10. "Promotions today" (10 and 16) gets 2, "Shop
                // all deals" (4) gets 1, and a null title gets 1.
                WAKText(
                    text = item?.title,
                    modifier = Modifier.skeletonGray100(Modifier.width(width = 88.dp), isLoading = item == null),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (item?.title?.split(" ")?.firstOrNull()?.length ?: 0 > 5 && (item?.title?.length
                            ?: 0) > 10
                    ) 2 else 1,
                    style = WAKTypography.getButtonBoldStyle()
                )
            }
        }
        Spacer(modifier = Modifier.width(width = Paddings.edge))
    }
}
