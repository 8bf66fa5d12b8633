/*
 * Draws a rounded card with an offer's title, a list of top facilities and a "show more" button,
 * or a gray skeleton of the same layout while the data is null. The single composable treats a
 * null OfferFacilitiesUI as the loading state: every text, icon and the button then get skeleton
 * modifiers instead of content. Placeholder shading depends on each row's index, so the five
 * loading rows fade from darker to lighter gray. The button hands the title and the full facility
 * groups to the caller's callback, and only once data exists.
 */
package pl.tallatix.ui.features.offer.facilities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilityUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.features.common.skeletonGray100
import pl.tallatix.ui.features.common.skeletonGray50
import pl.tallatix.ui.features.common.skeletonGray75
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.utils.skeletonGray75
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.features.common.WAKTextButton

/**
 * A null ui means loading. The caller's modifier is applied to the inner Column, not to the outer
 * Box that paints the card background.
 */
@Composable
fun OfferFacilitiesBox(
    modifier: Modifier = Modifier,
    ui: OfferFacilitiesUI?,
    onShowMore: (title: String?, facilities: List<OfferFacilitiesGroupUI>?) -> Unit,
) {
    // This Box builds a fresh Modifier, so the caller's modifier cannot change the card's
    // background color or its 12dp corner radius.
    Box(
        modifier = Modifier
            .background(
                color = WAKColors.themeColor25,
                shape = RoundedCornerShape(size = 12.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier is combined here with fillMaxSize and the inner padding, inside
        // the painted background.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = Paddings.c, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // While loading, the title is an empty string inside a 128dp-wide gray100 skeleton, so
            // the header keeps a visible placeholder width.
            WAKText(
                text = ui?.title ?: "",
                modifier = Modifier
                    .padding(bottom = Paddings.b)
                    .skeletonGray100(size = Modifier.width(128.dp), isLoading = ui == null),
                style = WAKTypography.headlineLargeStyle,
            )

            // While loading, five placeholder rows are shown
            val topFacilities = ui?.topFacilities ?: List(size = 5) { null }
            // The list's length sets the row count: five null rows while loading, otherwise
            // however many top facilities the data holds. The index picks the skeleton shade: 0–1
            // use gray100, 2–3 gray75, and 4 and above gray50.
            topFacilities.forEachIndexed { index, facility ->
                Row(
                    modifier = Modifier.padding(top = Paddings.b, bottom = Paddings.a),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A facility with an icon URL is drawn through WAKImage at 24dp, cropped, and
                    // the trailing lambda supplies an ic_day_24 Icon to WAKImage.
                    facility?.icon?.let { icon ->
                        WAKImage(
                            imageUrl = icon,
                            modifier = Modifier.size(size = 24.dp),
                            contentScale = ContentScale.Crop,) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_day_24),
                                contentDescription = null,
                            )
                        }
                    } ?: run {
                        // Reached when the row is a loading placeholder or when the loaded
                        // facility has no icon. Either way the ic_day_24 drawable is drawn, and
                        // while loading it becomes a 16dp circular skeleton.
                        Icon(
                            modifier = Modifier
                                .then(
                                    if (index <= 1) {
                                        Modifier.skeletonGray100(
                                            size = Modifier.size(16.dp),
                                            isLoading = facility == null,
                                            shape = CircleShape,
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .then(
                                    if (index in 2..3) {
                                        Modifier.skeletonGray75(
                                            size = Modifier.size(16.dp),
                                            isLoading = facility == null,
                                            shape = CircleShape,
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .then(
                                    if (index > 3) {
                                        Modifier
                                            .size(16.dp)
                                            .skeletonGray50(
                                                isLoading = facility == null,
                                                shape = CircleShape,
                                            )
                                    } else {
                                        Modifier
                                    }
                                ),
                            painter = painterResource(id = R.drawable.ic_day_24),
                            contentDescription = null,
                        )
                    }
                    // The label is facility?.label, which is null while loading. The text sits
                    // 12dp to the right of the icon, and its placeholder width is 136dp in every
                    // shade.
                    WAKText(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .then(
                                if (index <= 1) {
                                    Modifier.skeletonGray100(
                                        size = Modifier.width(136.dp),
                                        isLoading = facility == null,
                                    )
                                } else {
                                    Modifier
                                }
                            )
                            .then(
                                if (index in 2..3) {
                                    Modifier.skeletonGray75(
                                        size = Modifier.width(136.dp),
                                        isLoading = facility == null,
                                    )
                                } else {
                                    Modifier
                                }
                            )
                            .then(
                                if (index > 3) {
                                    // The 136.dp width here is set outside the skeleton call, but
                                    // only while loading, as rows 0–3 get it through the
                                    // skeleton's size argument.
                                    Modifier
                                        .then(if (facility == null) Modifier.width(136.dp) else Modifier)
                                        .skeletonGray50(
                                            isLoading = facility == null,
                                            shape = RoundedCornerShape(4.dp),
                                        )
                                } else {
                                    Modifier
                                }
                            ),
                        text = facility?.label,
                        style = WAKTypography.buttonBoldStyle,
                    )
                }
            }

            // The button shows while loading, as a skeleton, or when loaded data has at least one
            // facility group. Loaded data with an empty allFacilities hides the button entirely.
            if (ui == null || ui.allFacilities.isNotEmpty()) {
                // The skeleton is applied before align and clip in the modifier chain. The clip
                // shape rounds only the bottom-end corner to 12dp, because RoundedCornerShape's
                // omitted bottomStart defaults to 0dp.
                WAKTextButton(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .skeletonGray100(size = Modifier.width(160.dp), isLoading = ui == null)
                        .align(alignment = Alignment.CenterHorizontally)
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 12.dp,
                            )
                        ),
                    text = ui?.showMoreLabel ?: "",
                    size = WAKTextButtonSize.Medium,
                    onClick = {
                        ui?.let {
                            // The ui?.let guard makes a tap on the loading skeleton a no-op, so
                            // the callback never sees null data. When loaded, it receives the
                            // title and the complete list of facility groups, not just the top
                            // ones.
                            onShowMore(ui.title, ui.allFacilities)
                        }
                    },
                    trailingIcon = painterResource(R.drawable.ic_right),
                    textStyle = WAKTypography.buttonBoldStyle,
                )
            }
        }
    }
}
