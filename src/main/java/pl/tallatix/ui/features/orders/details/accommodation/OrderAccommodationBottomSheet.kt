/*
 * Shows an order's accommodation details in a bottom sheet driven by one OperationState. The sheet
 * has a top bar with a close button and title, a divider, and then a bordered card. The card holds
 * a header, room code and room icon, followed by a row of adult and child icons and a participants
 * text. Loading, error and retry handling go through WAKContentWithErrorHandler, which receives
 * onRetryClick. Every field is read through a null-safe successValue, with skeletonGray100
 * placeholders applied while the data is absent. TopBar reads the same state and forwards
 * onCloseClick to its close button.
 */
package pl.tallatix.ui.features.orders.details.accommodation

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.accommodation.model.OrderAccommodationUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Stateless entry point: all data comes from the accommodation state, and user actions leave only
 * through the two callbacks, so the caller owns loading and dismissal.
 */
@Composable
internal fun OrderAccommodationBottomSheet(
    accommodation: OperationState<OrderAccommodationUI>,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TopBar header
        TopBar(accommodation, onCloseClick)
        // Separates the fixed top bar from the content below it, which is wrapped by the error
        // handler.
        WAKDivider()

        // The shape of the content in error or progress states is decided by
        // WAKContentWithErrorHandler, and its retry action calls onRetryClick.
        WAKContentWithErrorHandler(
            operationState = accommodation,
            onRetryLoad = onRetryClick
        ) {
            // Padding is applied before verticalScroll, so the medium inset stays outside the
            // scrolled area while the card scrolls when it is taller than the sheet.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The skeleton is padded whenever successValue is null, which covers any
                // non-success state and not only InProgress. The border reuses the same 8.dp
                // corner radius so the outline matches the skeleton shape.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .skeletonGray100(
                            padded = accommodation.successValue == null,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            border = BorderStroke(
                                width = 1.dp,
                                color = WAKColors.themeColor14
                            ),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = Paddings.medium,
                                vertical = 24.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives this column all the width left after the fixed
                            // 24.dp room icon, which keeps the icon pinned to the end.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = Paddings.small),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Header and room code are null until a success value exists, and
                                // WAKText receives that null as is.
                                WAKText(
                                    text = accommodation.successValue?.header,
                                    style = WAKTypography.headlineBoldStyle
                                )
                                WAKText(
                                    text = accommodation.successValue?.roomCode,
                                    style = WAKTypography.captionBoldStyle
                                )
                            }

                            // orEmpty turns a missing icon URL into a non-null string, and the
                            // empty content lambda adds nothing over the image.
                            WAKImage(
                                imageUrl = accommodation.successValue?.roomIcon.orEmpty(),
                                modifier = Modifier.size(24.dp),
                                content = {}
                            )
                        }

                        WAKDivider(
                            modifier = Modifier
                                .padding(vertical = Paddings.medium)
                        )

                        // The row height is fixed to Paddings.medium, and the 16.dp and 12.dp
                        // icons and the text are centred vertically within it.
                        Row(
                            modifier = Modifier.height(Paddings.medium),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Draws one 16.dp icon per adult. A null state or a count of zero or
                            // less gives an empty range, so nothing is drawn. For example, adults
                            // = 2 and children = 1 renders two adult icons, a cross, one child
                            // icon and then the text.
                            for (i in 0 until (accommodation.successValue?.adults ?: 0)) {
                                WAKImage(
                                    imageUrl = accommodation.successValue?.adultIcon.orEmpty(),
                                    modifier = Modifier.size(16.dp),
                                    content = {}
                                )
                            }

                            accommodation.successValue?.let {
                                // The cross appears only between two non-empty groups. For
                                // example, adults = 2 and children = 0 shows no cross.
                                if (it.adults > 0 && it.children > 0) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_cross),
                                        modifier = Modifier.size(12.dp),
                                        contentDescription = null
                                    )
                                }
                            }

                            // Child icons use the smaller 12.dp size but follow the same
                            // zero-iteration rule as the adult loop.
                            for (i in 0 until (accommodation.successValue?.children ?: 0)) {
                                WAKImage(
                                    imageUrl = accommodation.successValue?.childIcon.orEmpty(),
                                    modifier = Modifier.size(12.dp),
                                    content = {}
                                )
                            }

                            // Inside a Row this Spacer has only height and no width. Because
                            // spacedBy still adds Paddings.small on each side of it, the text ends
                            // up two small gaps away from the last icon.
                            Spacer(modifier = Modifier.height(Paddings.small))

                            WAKText(
                                text = accommodation.successValue?.participantsText,
                                style = WAKTypography.labelBoldStyle
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header row shared with the sheet: a close button on the left and a title centred in the
 * remaining width.
 */
@Composable
internal fun TopBar(
    state: OperationState<OrderAccommodationUI>,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_close_black),
            modifier = Modifier.padding(Paddings.medium),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick
        )

        // The 48.dp end padding reserves space on the right, opposite the close button. The title
        // skeleton shows only for InProgress, unlike the card, which uses successValue == null, so
        // in an error state the title is neither skeletonised nor filled.
        WAKText(
            text = state.successValue?.title,
            color = WAKColors.themeColor23,
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
                .skeletonGray100(padded = state is OperationState.InProgress),
            textAlign = TextAlign.Center,
            style = WAKTypography.headlineBoldStyle
        )
    }
}
