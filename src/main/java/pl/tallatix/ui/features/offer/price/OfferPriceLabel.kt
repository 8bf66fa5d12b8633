/*
 * Draws a full-width price bar for an offer: a divider, then one row holding either the checked
 * price or a loading state, a flexible gap and a reservation button. The composable keeps no state
 * of its own; it reads the offer check and counts from its caller, reads extra products from a
 * composition local, and reports taps through two callbacks. While the offer check is null, a
 * spinner is shown and the button is disabled. Once the check arrives, the price appears, and it
 * opens the summary only when the offer has extras.
 */
package pl.tallatix.ui.features.offer.price

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.utils.LocalOfferProducts
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.horizontal
import pl.tallatix.ui.features.common.vertical

@Composable
fun OfferPriceLabel(
    modifier: Modifier = Modifier,
    primaryCount: Int,
    secondaryCount: Int,
    offerCheck: OfferCheckUI?,
    onConfigureClick: () -> Unit,
    onShowSummaryClick: () -> Unit
) {
    // Read from the composition local at composition time; its hasItems() is one part of the
    // extras condition used twice below.
    val offerProducts = LocalOfferProducts.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(WAKColors.themeColor25()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WAKDivider()

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = Paddings.horizontal,
                    vertical = Paddings.vertical,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null check means the offer check is still running, so the loading branch is drawn
            // instead of a price.
            if (offerCheck != null) {
                // Clip comes before clickable in the chain, so the touch ripple is drawn inside
                // the rounded shape.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(Paddings.vertical))
                        .then(
                            // The summary is only worth opening when there is more than the base offer
                            if (primaryCount > 1 || secondaryCount > 0 || offerProducts.hasItems()) {
                                Modifier.clickable(onClick = onShowSummaryClick)
                            } else {
                                Modifier
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = buildAnnotatedString {
                            // Only the size, weight and font style are taken from the display
                            // style, and the color is overridden. The rest of the text keeps the
                            // subtitle style and its own color.
                            val priceStyle = WAKTypography.getDisplayMediumStyle()
                            withStyle(
                                SpanStyle(
                                    color = WAKColors.themeColor30(),
                                    fontSize = priceStyle.fontSize,
                                    fontWeight = priceStyle.fontWeight,
                                    fontStyle = priceStyle.fontStyle,
                                )
                            ) {
                                // The formatted price and the currency string are joined with a
                                // space inside the large span, so both render at display size.
                                append("${formatThousands(offerCheck.price)} ${stringResource(id = R.string.value_currency)}")
                            }
                            // The separating space sits outside the styled span, so the label that
                            // follows gets the smaller subtitle style.
                            append(" ")
                            append(stringResource(id = R.string.price_section_label_for_touristes))
                        },
                        color = WAKColors.themeColor31(),
                        style = WAKTypography.getSubtitleStyle(),
                    )

                    // This repeats the clickable condition, so the details hint shows exactly when
                    // the column can be tapped. With primaryCount 1, secondaryCount 0 and no
                    // products, it is hidden and taps do nothing. With primaryCount 2, both the
                    // hint and the tap are active.
                    if (primaryCount > 1 || secondaryCount > 0 || offerProducts.hasItems()) {
                        WAKText(
                            text = stringResource(id = R.string.details),
                            color = WAKColors.themeColor24(),
                            style = WAKTypography.getSubtitleStyle(),
                        )
                    }
                }
            } else {
                // The spinner and the in-progress text are centered against each other while the
                // row keeps them at its start.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp
                    )

                    WAKText(
                        modifier = Modifier.padding(Paddings.vertical),
                        text = stringResource(id = R.string.check_offer_is_in_progress),
                        textAlign = TextAlign.Center,
                        style = WAKTypography.getHeadlineBoldStyle(),
                    )
                }
            }

            // The weighted spacer takes all remaining width, which pushes the button to the row's
            // end whatever the price text's length.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp),
            )

            // The label is uppercased in code, so the string resource is stored in normal case.
            // The size keeps Big's other settings and changes only its paddings.
            WAKButton(
                text = stringResource(id = R.string.offer_configurator_reservation).uppercase(),
                style = WAKButtonStyle.Reservation,
                size = WAKButtonSize.Big.copy(
                    horizontalPadding = 24f,
                    verticalPadding = 12f,
                ),
                onClick = {
                    if (offerCheck != null) {
                        // The null check here and enabled both keep configuration closed until
                        // the offer check has arrived.
                        onConfigureClick()
                    }
                },
                enabled = offerCheck != null,
            )
        }
    }
}
