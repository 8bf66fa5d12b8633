/*
 * Renders a bottom sheet that lists an order's participants and its purchaser from an
 * OperationState. The sheet stacks a top bar, a divider and an error-handling wrapper around a
 * scrollable body. All of these read the same state. Every text takes its value from successValue
 * and, when that is null, passes null text and a padded skeletonGray100 modifier instead. The
 * close and retry callbacks are passed straight through: close goes to the back button and retry
 * goes to the error handler.
 */
package pl.tallatix.ui.features.orders.details.participants

import pl.tallatix.ui.features.orders.partialC
import pl.tallatix.ui.features.orders.standard
import pl.tallatix.ui.features.orders.h2
import pl.tallatix.ui.features.orders.h3
import pl.tallatix.ui.features.orders.h4
import pl.tallatix.ui.features.orders.identity
import pl.tallatix.ui.features.orders.violetInk100
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.participants.model.OrderParticipantsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OrderParticipantsBottomSheet(
    participants: OperationState<OrderParticipantsUI>,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(1F),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar sits outside the error handler, so the back button stays reachable whatever
        // state the load is in.
        TopBar(
            participants = participants,
            onCloseClick = onCloseClick
        )
        WAKDivider()
        // Retry is handed to the shared error handler; this sheet keeps no load state of its own
        // and only re-reads participants on recomposition.
        WAKContentWithErrorHandler(
            operationState = participants,
            onRetryLoad = onRetryClick
        ) {
            // The scroll state comes from rememberScrollState, so it survives recomposition for as
            // long as this node stays in the composition.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .padding(Paddings.standard)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every body text uses successValue == null as the skeleton flag, so an error
                // state with no value is drawn the same way as loading.
                WAKText(
                    text = participants.successValue?.participantsTitle,
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .skeletonGray100(
                            padded = participants.successValue == null,
                        ),
                    style = WAKTypography.identity
                )
                // A partialC spacer, plus the partialC top padding on each name, separates the
                // section title from the first participant.
                Spacer(
                    modifier = Modifier.size(Paddings.partialC)
                )
                
                // While loading, two placeholder rows are shown as skeletons
                (participants.successValue?.participants ?: List(2) { null }).forEach { participant ->
                    WAKText(
                        text = participant?.name,
                        modifier = Modifier
                            .padding(top = Paddings.partialC)
                            .skeletonGray100(
                                conditionedModifier = Modifier.width(200.dp),
                                padded = participants.successValue == null,
                            ),
                        style = WAKTypography.h3
                    )
                    // The birth line has no top padding, so it sits directly under its name; the
                    // 200.dp and 128.dp skeleton widths only apply while padded is true.
                    WAKText(
                        text = participant?.birthData,
                        modifier = Modifier
                            .skeletonGray100(
                                conditionedModifier = Modifier.width(128.dp),
                                padded = participants.successValue == null,
                            ),
                        style = WAKTypography.h4
                    )
                }
                
                // The vertical standard padding sets the purchaser heading apart from the
                // participant rows above and the details below.
                WAKText(
                    text = participants.successValue?.purchaserTitle,
                    modifier = Modifier
                        .padding(vertical = Paddings.standard)
                        .fillMaxWidth()
                        .skeletonGray100(
                            padded = participants.successValue == null,
                        ),
                    style = WAKTypography.h2
                )
                // The purchaser block is one text joined by newlines in a fixed order: name, birth
                // date, email, phone, address, city. With no purchaser, the text is null.
                WAKText(
                    text = participants.successValue?.purchaser?.let {
                        "${it.name}\n" +
                                "${it.birthDate}\n" +
                                "${it.email}\n" +
                                "${it.phone}\n" +
                                "${it.address}\n" +
                                it.city
                    },
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .skeletonGray100(padded = participants.successValue == null),
                    style = WAKTypography.sectionTitleBoldStyle
                )
            }
        }
    }
}

/**
 * Draws a back button and a centered title. Unlike the body, the title shows its skeleton only
 * while the state is OperationState.InProgress, not whenever successValue is null.
 */
@Composable
private fun TopBar(
    participants: OperationState<OrderParticipantsUI>,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1F),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        WAKIconButton(
            modifier = Modifier
                .padding(Paddings.standard),
            icon = painterResource(R.drawable.ic_arrow_back_normal),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick
        )
        // Weight 1 makes the title fill the width left after the back button. The 48.dp end
        // padding is taken out of that width before the text is centered.
        WAKText(
            text = participants.successValue?.title,
            modifier = Modifier
                .weight(1F)
                .padding(end = 48.dp)
                .skeletonGray100(
                    padded = participants is OperationState.InProgress
                ),
            color = WAKColors.violetInk100,
            style = WAKTypography.h2,
            textAlign = TextAlign.Center
        )
    }
}
