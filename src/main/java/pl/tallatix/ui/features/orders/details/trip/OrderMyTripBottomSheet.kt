/*
 * Builds the bottom sheet that shows an order's trip: a top bar with a close button and title, a
 * divider, then a body handed to WAKContentWithErrorHandler together with the retry callback.
 * Every field is read straight from the OperationState's successValue, cast to OrderMyTripUI? at
 * each use, so a null success value leaves every text null while the layout itself is still
 * composed. The body stacks an optional info banner over one bordered card that holds an outbound
 * leg and then a return leg, each drawn by the same sequence of rows. TopBar and the body read the
 * same state object.
 */
package pl.tallatix.ui.features.orders.details.trip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.orders.details.trip.model.OrderMyTripUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDashedDivider
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * onRetryClick goes only to the error handler and onCloseClick only to the top bar. successValue
 * must be either null or an OrderMyTripUI, because any other non-null type makes the as-casts
 * below throw ClassCastException.
 */
@Composable
fun OrderMyTripBottomSheet(
    myTrip: OperationState<*>,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TopBar sits outside the error handler, so the close button and title row are composed in
        // every state of myTrip, not just on success.
        TopBar(myTrip, onCloseClick)
        WAKDivider()
        // The lambda's argument is ignored. The content reads myTrip.successValue itself, which is
        // why each field below is reached through a nullable cast.
        WAKContentWithErrorHandler(
            operationState = myTrip,
            onRetryLoad = onRetryClick,
            modifier = Modifier.fillMaxSize()
        ) { _ ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                (myTrip.successValue as OrderMyTripUI?)?.info?.let { info ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = Paddings.medium)
                            .background(WAKColors.themeColor6, shape = RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // This banner is reached only when both the success value and its info are
                        // non-null. Without them, the bordered card below is the first item in the
                        // scroll column.
                        Row(
                            modifier = Modifier.padding(Paddings.medium),
                        ) {
                            // A null icon is passed on as an empty string through orEmpty. The
                            // Spacer given as content has the same 16 dp size as the image.
                            WAKImage(
                                imageUrl = info.icon.orEmpty(),
                                modifier = Modifier.size(16.dp),
                                content = { Spacer(modifier = Modifier.size(16.dp)) }
                            )
                            Spacer(modifier = Modifier.width(Paddings.small))
                            // weight(1f) gives the text all the width left after the icon and
                            // spacer, so it is bounded by the banner's padding.
                            WAKText(
                                text = info.text,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.captionBoldStyle
                            )
                        }
                    }
                }
                // The placeholder flag here is keyed on successValue being null, not on InProgress
                // as in TopBar, so the card keeps it in any state without data. The fill and the 1
                // dp border use the same 8 dp rounded shape so their corners match.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(
                            padded = myTrip.successValue == null,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(BorderStroke(1.dp, WAKColors.themeColor14), RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The outbound and return legs repeat one sequence: box title, a wide row of
                    // endpoints around an icon, an optional city row, and a date row. The two
                    // halves differ only in reading forthTrip* or backTrip* fields.
                    Column(
                        modifier = Modifier
                            .padding(Paddings.medium)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Null when there is no success value or no forthTripBox.
                        WAKText(
                            text = (myTrip.successValue as OrderMyTripUI?)?.forthTripBox?.text,
                            style = WAKTypography.subtitleStyle
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.large),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The wide row shows times when hasTimes() returns true and falls back
                            // to city names otherwise; comparing with == true treats null details
                            // as false. For example, with times 08:15 and 12:40 the row reads
                            // 08:15 then 12:40 and the cities move to the row below. Without
                            // times, the cities sit here and that row is skipped, so each city
                            // appears once either way.
                            WAKText(
                                text = if ((myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.hasTimes() == true) {
                                    (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.departureTime
                                } else {
                                    (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.departureCity
                                },
                                modifier = Modifier.padding(end = Paddings.medium),
                                style = WAKTypography.titleMediumStyle
                            )
                            // The two dashed dividers each take weight(1f), so they split the
                            // width left by the end texts equally and the icon sits midway between
                            // departure and arrival.
                            WAKDashedDivider(modifier = Modifier.weight(1f))
                            Spacer(modifier = Modifier.width(Paddings.small))
                            // The outbound box icon, with a null icon falling back to an empty
                            // string as in the banner.
                            WAKImage(
                                imageUrl = (myTrip.successValue as OrderMyTripUI?)?.forthTripBox?.icon.orEmpty(),
                                modifier = Modifier.size(16.dp),
                                content = { Spacer(modifier = Modifier.size(16.dp)) }
                            )
                            Spacer(modifier = Modifier.width(Paddings.small))
                            WAKDashedDivider(modifier = Modifier.weight(1f))
                            // The arrival side follows the same hasTimes() switch as the departure
                            // side. TextAlign.End keeps it against the right edge, opposite the
                            // departure text.
                            WAKText(
                                text = if ((myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.hasTimes() == true) {
                                    (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.arrivalTime
                                } else {
                                    (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.arrivalCity
                                },
                                textAlign = TextAlign.End,
                                modifier = Modifier.padding(start = Paddings.medium),
                                style = WAKTypography.titleMediumStyle
                            )
                        }
                        // Shown only when times took the wide row above. It must use the same
                        // hasTimes() test as that row, or the cities would appear twice or not at
                        // all.
                        if ((myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.hasTimes() == true) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = Paddings.large),
                                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Both cities take weight(1f), so each gets half the row, and the
                                // arrival city is end-aligned under the arrival value above.
                                WAKText(
                                    text = (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.departureCity,
                                    modifier = Modifier.weight(1f),
                                    style = WAKTypography.buttonStyle,
                                )
                                WAKText(
                                    text = (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.arrivalCity,
                                    modifier = Modifier.weight(1f),
                                    style = WAKTypography.buttonStyle,
                                    textAlign = TextAlign.End,
                                )
                            }
                        }
                        // Dates are shown in every case, whatever hasTimes() returns, using the
                        // same half-and-half split as the city row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.large),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            WAKText(
                                text = (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.departureDate,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.buttonStyle,
                            )
                            WAKText(
                                text = (myTrip.successValue as OrderMyTripUI?)?.forthTripDetails?.arrivalDate,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.buttonStyle,
                                textAlign = TextAlign.End,
                            )
                        }
                        // Separates the outbound leg from the return leg inside the same bordered
                        // card.
                        Spacer(modifier = Modifier.height(Paddings.medium))

                        // The return leg starts here and mirrors the outbound rows above, reading
                        // backTripBox and backTripDetails instead. A null back trip does not
                        // remove these rows; they are still composed, only with null texts.
                        WAKText(
                            text = (myTrip.successValue as OrderMyTripUI?)?.backTripBox?.text,
                            style = WAKTypography.subtitleStyle
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.large),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Same time-or-city switch as the outbound wide row, applied to
                            // backTripDetails; null details fall to departureCity, which is then
                            // null as well.
                            WAKText(
                                text = if ((myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.hasTimes() == true) {
                                    (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.departureTime
                                } else {
                                    (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.departureCity
                                },
                                modifier = Modifier.padding(end = Paddings.medium),
                                style = WAKTypography.titleMediumStyle
                            )
                            WAKDashedDivider(modifier = Modifier.weight(1f))
                            Spacer(modifier = Modifier.width(Paddings.small))
                            // The return box icon sits between two equal-weight dashed dividers,
                            // as in the outbound row.
                            WAKImage(
                                imageUrl = (myTrip.successValue as OrderMyTripUI?)?.backTripBox?.icon.orEmpty(),
                                modifier = Modifier.size(16.dp),
                                content = { Spacer(modifier = Modifier.size(16.dp)) }
                            )
                            Spacer(modifier = Modifier.width(Paddings.small))
                            WAKDashedDivider(modifier = Modifier.weight(1f))
                            // The arrival value of the return leg is end-aligned and chosen by the
                            // same hasTimes() result as its departure value.
                            WAKText(
                                text = if ((myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.hasTimes() == true) {
                                    (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.arrivalTime
                                } else {
                                    (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.arrivalCity
                                },
                                textAlign = TextAlign.End,
                                modifier = Modifier.padding(start = Paddings.medium),
                                style = WAKTypography.titleMediumStyle
                            )
                        }
                        // The city row for the return leg is only shown when the big row above
                        // holds times, as for the outbound leg.
                        if ((myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.hasTimes() == true) {
                            // Half-width cities of the return leg, with the arrival city
                            // end-aligned.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = Paddings.large),
                                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                WAKText(
                                    text = (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.departureCity,
                                    modifier = Modifier.weight(1f),
                                    style = WAKTypography.buttonStyle,
                                )
                                WAKText(
                                    text = (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.arrivalCity,
                                    modifier = Modifier.weight(1f),
                                    style = WAKTypography.buttonStyle,
                                    textAlign = TextAlign.End,
                                )
                            }
                        }
                        // Return dates are always shown, like the outbound date row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.large),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            WAKText(
                                text = (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.departureDate,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.buttonStyle,
                            )
                            WAKText(
                                text = (myTrip.successValue as OrderMyTripUI?)?.backTripDetails?.arrivalDate,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.buttonStyle,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads only title from the state. Its placeholder flag is true only while the state is
 * InProgress, so any other state without data leaves the flag off and passes a null title. The
 * card in the body instead keys its flag on a null success value.
 */
@Composable
private fun TopBar(
    state: OperationState<*>,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The close button comes first in the row, and the title takes the remaining width through
        // weight(1f).
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_close),
            modifier = Modifier.padding(Paddings.medium),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick
        )
        // The 48 dp end padding insets the title's span on the right, as the button insets it on
        // the left, so the centred text is centred within that narrower span. skeletonGray100 is
        // applied after the padding, so it covers only the inset area.
        WAKText(
            text = (state.successValue as OrderMyTripUI?)?.title,
            color = WAKColors.themeColor23,
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
                .skeletonGray100(padded = state is OperationState.InProgress),
            textAlign = TextAlign.Center,
            style = WAKTypography.headlineSmallStyle
        )
    }
}
