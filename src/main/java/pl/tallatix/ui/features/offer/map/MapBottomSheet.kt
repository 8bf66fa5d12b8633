/*
 * Renders the hotel map sheet. At the top is a fixed header with a close icon and a centred title,
 * followed by a divider and a scrolling body. The body shows the map photo with a button over it,
 * then one row per attraction in the map data. The sheet keeps no state: closing, opening the full
 * map and tapping an attraction are all passed to the caller's callbacks.
 */
package pl.tallatix.ui.features.offer.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.map.model.AttractionUI
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Every attraction near the hotel under the map photo, whose button opens the map screen; an
 * attraction's tap is handed to the caller.
 */
@Composable
internal fun MapBottomSheet(
    offerMapUI: OfferMapUI,
    onAttractionClick: (AttractionUI) -> Unit,
    onOpenMap: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The close icon is aligned to the start and the title to the centre of the same
        // full-width Box, so the title stays centred on the sheet whatever the icon's width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.medium)
        ) {
            WAKIconButton(
                icon = painterResource(id = R.drawable.live_ic_close_24),
                modifier = Modifier.align(Alignment.CenterStart).padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose
            )
            WAKText(
                text = offerMapUI.title,
                modifier = Modifier.align(Alignment.Center),
                color = WAKColors.themeColor31(),
                style = WAKTypography.headlineSmallStyle
            )
        }
        WAKDivider()
        // verticalScroll comes before padding, so the padding scrolls with the content instead of
        // staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Paddings.medium)
        ) {
            // The button is the Box's later child, so it is drawn centred on top of the photo.
            Box(modifier = Modifier.fillMaxWidth().height(150.dp)) {
                // RoundedCornerShape(8) with an Int is a percentage of the shorter side. At 150dp
                // tall, with a width of at least 150dp, the corners come out at 12dp, unlike the
                // fixed 4.dp of the attraction thumbnails.
                WAKImage(
                    imageUrl = offerMapUI.photoUrl,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8)),
                    contentScale = ContentScale.Crop,
                    content = bottomSheetImagePlaceholder,
                )
                WAKButton(
                    text = offerMapUI.buttonLabel,
                    style = WAKButtonStyle.Secondary,
                    modifier = Modifier.align(Alignment.Center),
                    onClick = onOpenMap,
                )
            }
            // Rows for all attractions are composed at once inside the scroll column, not lazily.
            // clickable is set before the top padding, so the gap above each row is tappable too.
            offerMapUI.mapData.attractions.forEach { attraction ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAttractionClick(attraction) }
                        .padding(top = Paddings.medium),
                ) {
                    // Only the first photo is shown; a null or empty photo list yields an empty
                    // URL, and the placeholder content is passed in as well.
                    WAKImage(
                        imageUrl = attraction.photoUrls?.firstOrNull().orEmpty(),
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop,
                        content = bottomSheetSecondImagePlaceholder,
                    )
                    // Name, label and text stack in one column to the right of the thumbnail, each
                    // in its own style.
                    Column(modifier = Modifier.padding(start = Paddings.small)) {
                        WAKText(text = attraction.name, style = WAKTypography.buttonBoldStyle)
                        WAKText(text = attraction.label, style = WAKTypography.captionStyle)
                        WAKText(text = attraction.text, style = WAKTypography.bodyLargeStyle)
                    }
                }
            }
        }
    }
}
