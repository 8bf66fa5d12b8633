/*
 * Renders the offer's map card: a title, a map preview image with a centred button, and an
 * optional attraction section ending in a "show more" action. A null OfferMapUI stands for the
 * loading state. While loading, each element passes ui == null to skeletonGray100, along with the
 * size its skeleton should take. Because of this, the loading and loaded states share one layout
 * tree. Both click callbacks are forwarded unchanged to their buttons.
 */
package pl.tallatix.ui.features.offer.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.features.common.body
import pl.tallatix.ui.features.common.WAKImage
import pl.tallatix.ui.features.common.WAKTextButton

/**
 * Offer map box.
 *
 * @param ui map UI.
 * @param onShowMapClick listener.
 * @param onShowMoreClick listener.
 */
@Composable
fun MapBox(
    ui: OfferMapUI?,
    onShowMapClick: () -> Unit,
    onShowMoreClick: () -> Unit,
) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(WAKColors.themeColor25, RoundedCornerShape(10)),
) {
    // Adds inner padding and a uniform medium gap between the title, the image box and the
    // attraction parts. The outer Box's IntrinsicSize.Min height sizes the card from this column's
    // content.
    Column(
        modifier = Modifier.padding(
            horizontal = Paddings.medium,
            vertical = 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(Paddings.medium),
    ) {
        // The title is null while loading, and its skeleton is sized 60 by 26 dp to stand in for
        // it.
        WAKText(
            text = ui?.title,
            style = WAKTypography.titleMediumStyle,
            modifier = Modifier
                .skeletonGray100(Modifier.width(60.dp).height(26.dp), padded = ui == null)
        )
        // Gives the map preview a fixed 150 dp height. Box stacks its children, so the button
        // declared after the image is drawn on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .skeletonGray100(Modifier.fillMaxWidth().height(150.dp), padded = ui == null),
        ) {
            // A null photo URL becomes an empty string, and mapBoxImagePlaceholder is supplied as
            // the image's placeholder content.
            WAKImage(
                imageUrl = ui?.photoUrl.orEmpty(),
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8)),
                placeholder = mapBoxImagePlaceholder,
                contentScale = ContentScale.Crop
            )
            // Centred over the preview image, with the label falling back to empty text while ui
            // is null.
            WAKButton(
                text = ui?.buttonLabel.orEmpty(),
                style = WAKButtonStyle.Secondary,
                modifier = Modifier
                    .align(Alignment.Center),
                onClick = onShowMapClick,
            )
        }

        // While loading (ui == null) the attraction section is shown as a skeleton
        val needShow = ui?.mapData?.attractions?.isNotEmpty() == true || ui == null
        // Example: ui null gives true, so the section renders as a skeleton. With ui present but
        // attractions empty or null, it gives false and the section is hidden. With one or more
        // attractions, it gives true.
        if (needShow) {
            // Only the first attraction is shown. It is null while loading, so the name, label and
            // text below all receive null.
            val attraction = ui?.mapData?.attractions?.firstOrNull()
            Row(
                modifier = Modifier
                    .skeletonGray100(Modifier.fillMaxWidth().height(44.dp), padded = ui == null),
            ) {
                // A decorative icon: the null contentDescription keeps it out of accessibility
                // announcements.
                Icon(
                    painter = painterResource(R.drawable.bottomsheet_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Column(
                    modifier = Modifier.padding(
                        start = Paddings.small,
                    ),
                ) {
                    WAKText(
                        text = attraction?.name,
                        style = WAKTypography.buttonBoldStyle,
                    )
                    WAKText(
                        text = attraction?.label,
                        style = WAKTypography.captionStyle,
                    )
                }
            }
            // maxLines comes from ui.count, so a count of 3 allows three lines. While loading, ui
            // is null and it falls back to 1.
            WAKText(
                text = attraction?.text,
                modifier = Modifier
                    .skeletonGray100(Modifier.fillMaxWidth().height(72.dp), padded = ui == null),
                maxLines = ui?.count ?: 1,
                style = WAKTypography.bodyLargeStyle,
            )

            // Aligned to the column's end edge, with its label empty until ui arrives.
            WAKTextButton(
                text = ui?.showMoreLabel.orEmpty(),
                size = WAKTextButtonSize.Medium,
                modifier = Modifier
                    .align(Alignment.End)
                    // Skeleton
                    .skeletonGray100(Modifier.width(130.dp).height(24.dp), padded = ui == null),
                onClick = onShowMoreClick,
                icon = painterResource(R.drawable.ic_arrow_right),
                textStyle = WAKTypography.body,
                iconSize = 16.dp,
            )
        }
    }
}
