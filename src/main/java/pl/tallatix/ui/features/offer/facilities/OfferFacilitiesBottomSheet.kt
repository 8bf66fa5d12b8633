/*
 * Shows an offer's facilities as labeled groups in a bottom sheet, under a title bar with a close
 * button. OfferFacilitiesBottomSheet stacks TopBar and a divider above a scrollable column. Each
 * group gets a heading, then one icon-and-label row for each facility, and a divider between
 * groups. TopBar passes the close click straight to the caller's callback. The only state the
 * sheet keeps is the scroll position.
 */
package pl.tallatix.ui.features.offer.facilities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilityUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.standard
import pl.tallatix.ui.features.common.WAKImage
import pl.tallatix.ui.features.common.picPlaceholder

/**
 * Every group and row is composed at once in a plain scrolling Column, not lazily. An empty
 * facilities list leaves just the top bar and its divider.
 */
@Composable
fun OfferFacilitiesBottomSheet(
    title: String,
    facilities: List<OfferFacilitiesGroupUI>,
    onCloseClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar and the divider below it sit outside the scrolling column, so they stay in
        // place while the list scrolls.
        TopBar(text = title, onCloseClick = onCloseClick)
        WAKDivider()
        // rememberScrollState keeps the scroll offset across recompositions of this sheet.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The index is used only to decide whether a divider follows this group.
            facilities.forEachIndexed { index, group ->
                WAKText(
                    text = group.label,
                    style = WAKTypography.headlineSmallStyle,
                    modifier = Modifier.padding(Paddings.standard),
                )
                group.facilities.forEach { item: OfferFacilityUI ->
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(
                            start = Paddings.standard,
                            end = Paddings.standard,
                            bottom = 12.dp,
                        ),
                    ) {
                        // orEmpty turns a null icon into an empty string before it reaches
                        // WAKImage, and the placeholder lambda is passed alongside it.
                        WAKImage(
                            imageUrl = item.icon.orEmpty(),
                            modifier = Modifier.size(20.dp),
                            placeholder = { picPlaceholder() },
                        )
                        // The 12.dp start padding separates the label from the 20.dp icon, and the
                        // row's centered vertical alignment lines the two up.
                        WAKText(
                            text = item.label,
                            style = WAKTypography.buttonBoldStyle,
                            modifier = Modifier.padding(
                                start = 12.dp,
                            ),
                        )
                    }
                }
                // Divider only between groups, not after the last one
                if (index != facilities.size - 1) {
                    // With three groups, dividers follow indices 0 and 1 only. The 24.dp bottom
                    // padding leaves space before the next group's heading.
                    WAKDivider(
                        modifier = Modifier.padding(
                            start = Paddings.standard,
                            top = 12.dp,
                            end = Paddings.standard,
                            bottom = 24.dp,
                        ),
                    )
                }
            }
        }
    }
}

@Composable
fun TopBar(
    text: String,
    onCloseClick: () -> Unit,
) {
    // The button and the title share one full-width Box rather than a Row. This lets the title
    // center on the whole width instead of on the space after the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.standard),
        contentAlignment = Alignment.TopStart,
    ) {
        WAKIconButton(
            icon = painterResource(R.drawable.ic_close),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            modifier = Modifier
                .align(Alignment.CenterStart),
            onClick = onCloseClick,
        )
        WAKText(
            text = text,
            style = WAKTypography.headlineSmallStyle,
            modifier = Modifier
                .align(Alignment.Center),
        )
    }
}
