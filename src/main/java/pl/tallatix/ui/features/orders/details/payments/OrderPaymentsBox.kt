/*
 * Renders the payments part of an order-details screen as two collapsible blocks: a payment
 * summary and a payment schedule. Both blocks read one OperationState whose value is cast to
 * OrderPaymentsUI?, where null means the data is still loading. OrderPaymentsBox holds the expand
 * and collapse state and the arrow animations. It passes the same nullable model to
 * PaymentSummary, PaymentSchedule and PaymentScheduleSummary. PaymentSchedule walks each order
 * item and each tranche, and calls Tranche once per settlement index. The go-to-payments button
 * hands its click to onGoToPaymentsClick and stays disabled while paymentsUrlOperation is
 * InProgress.
 */
package pl.tallatix.ui.features.orders.details.payments

import pl.tallatix.ui.features.orders.BodyLarge
import pl.tallatix.ui.features.orders.ButtonBold
import pl.tallatix.ui.features.orders.Caption
import pl.tallatix.ui.features.orders.CaptionBold
import pl.tallatix.ui.features.orders.HeadlineBold
import pl.tallatix.ui.features.orders.SectionTitle
import pl.tallatix.ui.features.orders.headerColor
import pl.tallatix.ui.features.orders.infoBoxBackground
import android.graphics.Color
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI.PaymentScheduleUI
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI.PaymentScheduleUI.OrderItem

/**
 * Shows two collapsible sections, the payment summary and the payment schedule, each with its own
 * toggle. Both start collapsed. payments.valueIfAvailable must be null or an OrderPaymentsUI, because every
 * read casts it with `as OrderPaymentsUI?` and any other type would throw. Null means the data is
 * still loading.
 */
@Composable
fun OrderPaymentsBox(
    payments: OperationState<*>,
    paymentsUrlOperation: OperationState<*>,
    onGoToPaymentsClick: () -> Unit,
    onRetryLoad: () -> Unit,
) {
    // The whole body is content of the error handler, which gets the payments state and the retry
    // callback. Everything below is the content shown for that state.
    WAKContentWithErrorHandler(
        operationState = payments,
        onRetryLoad = onRetryLoad,
        modifier = Modifier.padding(vertical = 24.dp)
    ) {
        // Expansion flag for the summary block. It is held with remember, so it survives
        // recomposition while this content stays in the composition.
        var isExpanded by remember { mutableStateOf(false) }
        // Rotates the arrow from 0 to 180 degrees over 150 ms as the summary block opens, and back
        // again as it closes. The Icon reads this value, so the arrow follows every change of
        // isExpanded.
        val arrowRotation by animateFloatAsState(
            targetValue = if (isExpanded) 180f else 0f,
            animationSpec = tween(
                durationMillis = 150,
                easing = LinearOutSlowInEasing
            ),
            label = ""
        )

        // Separate flag for the schedule block, so each block can be opened or closed without
        // affecting the other.
        var isScheduleExpanded by remember { mutableStateOf(false) }
        // The same 0 to 180 degree, 150 ms animation, driven by isScheduleExpanded for the
        // schedule header's arrow.
        val arrowRotation2 by animateFloatAsState(
            targetValue = if (isScheduleExpanded) 180f else 0f,
            animationSpec = tween(
                durationMillis = 150,
                easing = LinearOutSlowInEasing
            ),
            label = ""
        )

        // Order of the children: summary header, optional summary body, schedule header, then the
        // optional schedule body.
        Column(
            modifier = Modifier.padding(Paddings.large)
        ) {
            // Header toggles the payment summary; clickable only once data is loaded
            Row(
                modifier = Modifier
                    .skeletonGray100(padded = payments.valueIfAvailable == null)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .then(
                        if (payments.valueIfAvailable != null) {
                            // Each click flips the flag, so a second click closes what the first
                            // one opened.
                            Modifier.clickable { isExpanded = !isExpanded }
                        } else {
                            // An empty Modifier adds nothing, so while loading the header shows
                            // only its skeleton and ignores taps. Because of this, the blocks
                            // below cannot be opened before data arrives.
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Summary header text. A null model or a null summary gives a null text here.
                WAKText(
                    text = (payments.valueIfAvailable as OrderPaymentsUI?)?.summary?.header,
                    modifier = Modifier.padding(vertical = Paddings.medium),
                    color = WAKColors.headerColor(),
                    style = WAKTypography.HeadlineBold
                )

                // A weighted spacer takes up the free width, which pushes the arrow to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))

                // The arrow's angle comes from arrowRotation, so the icon points down when closed
                // and is turned half a circle when open.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation)
                )
            }

            // Only composed when open, so none of the summary content exists while the block is
            // collapsed.
            if (isExpanded) {
                Spacer(modifier = Modifier.height(Paddings.medium))

                /**
                 * Name, price summary
                 */
                PaymentSummary(ui = payments.valueIfAvailable as OrderPaymentsUI?)

                // The button is shown only when nearestTranche is neither null nor empty.
                // PaymentSummary applies the same test to its payment-type row, so both appear
                // together or not at all. The button is disabled while the payments URL request is
                // InProgress, and enabled in any other state. Its label falls back to an empty
                // string when buttonText is null.
                if ((payments.valueIfAvailable as OrderPaymentsUI?)?.summary?.nearestTranche.isNullOrEmpty().not()) {
                    /**
                     * Link do przeniesienia na View Szczegoly Platnosci
                     */
                    WAKButton(
                        text = (payments.valueIfAvailable as OrderPaymentsUI?)?.summary?.buttonText.orEmpty(),
                        modifier = Modifier
                            .skeletonGray100(padded = payments.valueIfAvailable == null)
                            .fillMaxWidth(),
                        size = WAKButtonSize.Big,
                        onClick = onGoToPaymentsClick,
                        leadingIcon = painterResource(id = R.drawable.ic_go_to_payments),
                        enabled = paymentsUrlOperation !is OperationState.InProgress
                    )
                }

                // Gives the same gap below the summary body whether or not the button is shown.
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            // Header toggles the payment schedule; clickable only once data is loaded
            Row(
                modifier = Modifier
                    .skeletonGray100(padded = payments.valueIfAvailable == null)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .then(
                        if (payments.valueIfAvailable != null) {
                            // Flips only the schedule flag. The summary block's state is left as
                            // it is.
                            Modifier.clickable { isScheduleExpanded = !isScheduleExpanded }
                        } else {
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Schedule header. The same paymentSchedule.header is also shown in the first row
                // of PaymentScheduleSummary.
                WAKText(
                    text = (payments.valueIfAvailable as OrderPaymentsUI?)?.paymentSchedule?.header,
                    modifier = Modifier.padding(vertical = Paddings.medium),
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.headlineBoldStyle
                )

                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation2)
                )
            }

            // While open, three parts are composed in order: the item-by-item schedule, the
            // totals, and the info box if there is one.
            if (isScheduleExpanded) {
                PaymentSchedule(ui = payments.valueIfAvailable as OrderPaymentsUI?)
                PaymentScheduleSummary(ui = payments.valueIfAvailable as OrderPaymentsUI?)

                // The info box is read once into a local val, so the null check below also lets
                // the compiler treat it as non-null inside the block.
                val infoBox = (payments.valueIfAvailable as OrderPaymentsUI?)?.infoBox
                if (infoBox != null) {
                    Spacer(modifier = Modifier.height(Paddings.large))

                    // The rounded info-box background is drawn behind an icon and its text.
                    Box(
                        modifier = Modifier.background(WAKColors.infoBoxBackground(), RoundedCornerShape(8.dp))
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Paddings.large),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                        ) {
                            // A null icon becomes an empty URL through orEmpty. The content lambda
                            // is empty, so nothing extra is drawn in the image slot.
                            WAKImage(
                                imageUrl = infoBox.icon.orEmpty(),
                                modifier = Modifier.size(16.dp),
                                content = {}
                            )

                            WAKText(
                                text = infoBox.text,
                                style = WAKTypography.CaptionBold
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one settlement of a tranche, the one at position index in tranche.settlements. The index
 * must be in range, because every read uses settlements[index]. PaymentSchedule keeps this by
 * taking index from forEachIndexed over that same list. The titles come from the schedule-level
 * model ui. Each call ends with a divider, so consecutive settlements are separated.
 */
@Composable
fun Tranche(
    tranche: OrderItem.Tranche,
    ui: PaymentScheduleUI,
    index: Int,
) {
    // Leading space, so that each settlement is set apart from the divider above it.
    Spacer(modifier = Modifier.height(Paddings.large))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
    ) {
        // Two segments: the plain title with a trailing space, then the settlement date in bold.
        // For example, a title "Date" and a date "01.02" read as "Date 01.02" with only the date
        // in bold. The weight lets this text fill the row and keeps the payment method at the end.
        Text(
            text = FormattedTextUI(
                segments = listOf(
                    FormattedTextUI.FormattedTextSegmentUI("${ui.settlementDateTitle} ", null),
                    FormattedTextUI.FormattedTextSegmentUI(
                        text = tranche.settlements[index].settlementDate,
                        attribute = FormattedTextUI.TextAttributeUI(
                            styles = listOf(FormattedTextUI.TextStyleUI.Bold)
                        )
                    )
                )
            ).toAnnotatedString(baseStyle = WAKTypography.CaptionBold),
            modifier = Modifier.weight(1f),
            style = WAKTypography.captionBoldStyle
        )

        // Payment method, shown next to the date in the same row.
        WAKText(
            text = tranche.settlements[index].paymentMethod,
            color = WAKColors.themeColor30(),
            style = WAKTypography.BodyLarge
        )
    }

    Spacer(modifier = Modifier.height(Paddings.small))

    // Same title-plus-bold-value pattern for the settled amount. A null amount becomes an empty
    // bold segment, so only the title is shown.
    Text(
        text = FormattedTextUI(
            segments = listOf(
                FormattedTextUI.FormattedTextSegmentUI("${ui.settledAmountTitle} ", null),
                FormattedTextUI.FormattedTextSegmentUI(
                    text = tranche.settlements[index].settledAmount.orEmpty(),
                    attribute = FormattedTextUI.TextAttributeUI(
                        styles = listOf(FormattedTextUI.TextStyleUI.Bold)
                    )
                )
            )
        ).toAnnotatedString(baseStyle = WAKTypography.captionBoldStyle),
        style = WAKTypography.captionBoldStyle
    )

    Spacer(modifier = Modifier.height(Paddings.large))

    // Closing divider for this settlement.
    WAKDivider(color = WAKColors.themeColor14())
}

@Composable
fun PaymentSchedule(ui: OrderPaymentsUI?) {
    // With no model or no schedule, nothing is composed.
    val schedule = ui?.paymentSchedule
    if (schedule != null) {
        // A null orderItems list shows nothing. Otherwise each order item gets a tinted header
        // box, followed by its tranches.
        schedule.orderItems?.forEach { order ->
            Spacer(modifier = Modifier.height(Paddings.large))
            /**
             * Header name of oder, and prices summary
             */
            Box(modifier = Modifier
                .background(ComposeColor(0xFFF6FAFC), shape = RoundedCornerShape(8.dp))) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.large),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(Paddings.small)
                    ) {
                        // The variant is appended after a space only when it is present. Name "A"
                        // with variant "B" gives "A B", and with no variant it gives "A".
                        val topTitle = order.orderItemName + (order.orderItemVariant?.let { " $it" }.orEmpty())

                        WAKText(
                            text = topTitle,
                            color = WAKColors.themeColor30(),
                            style = WAKTypography.bodyLargeStyle
                        )

                        // The includes line is drawn only when it is neither null nor empty, so it
                        // never leaves an empty text row.
                        if (order.includes.isNullOrEmpty().not()) {
                            WAKText(
                                text = order.includes,
                                style = WAKTypography.CaptionBold)
                        }
                    }

                    // The item total sits outside the weighted column, so it stays at the row's
                    // end.
                    WAKText(
                        text = order.orderItemSum,
                        color = WAKColors.themeColor30(),
                        style = WAKTypography.bodyLargeStyle
                    )
                }
            }

            // For each tranche: a name and status row with the amount, a to-settle line, a
            // divider, then one Tranche block per settlement.
            order.tranches.forEach { tranche ->
                Spacer(modifier = Modifier.height(Paddings.large))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                    verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        WAKText(
                            text = tranche.name,
                            style = WAKTypography.HeadlineBold)

                        Spacer(modifier = Modifier.height(Paddings.small))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                        ) {
                            // Status icon at 20 dp, with no content of its own.
                            WAKImage(
                                imageUrl = tranche.statusIcon,
                                modifier = Modifier.size(20.dp),
                                content = {}
                            )

                            // An empty statusColor uses the theme color. A non-empty one is passed
                            // to Color.parseColor, so it must be in a format that method accepts.
                            WAKText(
                                text = tranche.statusValue,
                                color = if (tranche.statusColor.isEmpty()) {
                                    WAKColors.themeColor30()
                                } else {
                                    // parseColor gives an Android ARGB int, which is wrapped into
                                    // a Compose Color for the text.
                                    ComposeColor(Color.parseColor(tranche.statusColor))
                                },
                                style = WAKTypography.Caption
                            )
                        }
                    }

                    /**
                     * Wpłacona kwota
                     */
                    WAKText(
                        text = tranche.amount,
                        textAlign = TextAlign.End,
                        style = WAKTypography.bodyLargeStyle
                    )
                }

                // The to-settle line uses the schedule summary's title and this tranche's own
                // toSettleTotalAmount. A null amount becomes an empty bold segment.
                Spacer(modifier = Modifier.height(Paddings.medium))

                /**
                 * show title of tranche to pay and amount to pay
                 */
                Text(
                    text = FormattedTextUI(
                        segments = listOf(
                            FormattedTextUI.FormattedTextSegmentUI("${schedule.summary.toSettleAmountTitle} ", null),
                            FormattedTextUI.FormattedTextSegmentUI(
                                text = tranche.toSettleTotalAmount.orEmpty(),
                                attribute = FormattedTextUI.TextAttributeUI(
                                    styles = listOf(FormattedTextUI.TextStyleUI.Bold)
                                )
                            )
                        )
                    ).toAnnotatedString(baseStyle = WAKTypography.captionBoldStyle),
                    style = WAKTypography.captionBoldStyle
                )

                // The space and divider separate the tranche header from its settlements.
                Spacer(modifier = Modifier.height(Paddings.large))

                /**
                 * Divider
                 */
                WAKDivider(color = WAKColors.themeColor14())

                // Only the index is used. Tranche reads the settlement itself, along with the
                // shared schedule titles, so an empty settlements list draws nothing after the
                // divider.
                tranche.settlements.forEachIndexed { index, _ ->
                    Tranche(
                        tranche,
                        schedule,
                        index
                    )
                }
            }
        }
    }
}

/**
 * Totals for the schedule in three label and value rows. Every read goes through safe calls, so a
 * null model shows empty texts instead of failing.
 */
@Composable
fun PaymentScheduleSummary(ui: OrderPaymentsUI?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .padding(top = 12.dp)) {
        // First row: the schedule header on the left and the total price on the right.
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)) {
            WAKText(
                text = ui?.paymentSchedule?.header,
                modifier = Modifier.weight(1f),
                color = WAKColors.themeColor30(),
                style = WAKTypography.SectionTitle
            )

            WAKText(
                text = ui?.paymentSchedule?.summary?.totalPrice,
                color = WAKColors.themeColor30(),
                style = WAKTypography.sectionTitleStyle
            )
        }


        // Second row: the amount already settled.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)) {
            WAKText(
                text = ui?.paymentSchedule?.summary?.settledAmountTitle,
                modifier = Modifier.weight(1f),
                style = WAKTypography.ButtonBold
            )

            WAKText(
                text = ui?.paymentSchedule?.summary?.settledAmount,
                style = WAKTypography.buttonBoldStyle
            )
        }

        // Third row: it shows either the amount to be returned or the amount still to settle,
        // never both.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)) {
            // The choice depends on toReturn. If it is non-null, the refund title is used. If it
            // is null, the to-settle title is used.
            WAKText(
                text = ui?.paymentSchedule?.summary?.run { if (toReturn != null) toReturnTitle else toSettleAmountTitle },
                modifier = Modifier.weight(1f),
                style = WAKTypography.buttonBoldStyle
            )

            // The value follows the same rule as its label: toReturn when present, otherwise
            // toSettleAmount. So a toReturn of "10" gives the refund title with "10", and a null
            // toReturn gives the to-settle title with the toSettleAmount value.
            WAKText(
                text = ui?.paymentSchedule?.summary?.run { toReturn ?: toSettleAmount },
                style = WAKTypography.buttonBoldStyle
            )
        }
    }
}

/**
 * Lists each summary item, then a nearest-tranche row, for the open summary block. A null model,
 * summary or item list draws no item rows.
 */
@Composable
fun PaymentSummary(ui: OrderPaymentsUI?) {
    // Each item gets a weighted column with its name and optional includes, its sum at the row's
    // end, and a large gap after it.
    ui?.summary?.items?.forEach { item ->
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(Paddings.medium)
            ) {
                WAKText(
                    text = item.orderName,
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.bodyLargeStyle
                )

                // Includes appear only when they are neither null nor empty.
                if (item.includes.isNullOrEmpty().not()) {
                    WAKText(text = item.includes, style = WAKTypography.CaptionBold)
                }
            }

            WAKText(
                text = item.orderSum,
                color = WAKColors.themeColor30(),
                style = WAKTypography.bodyLargeStyle
            )
        }

        Spacer(modifier = Modifier.height(Paddings.large))
    }

    // The same nearestTranche test that shows the button in OrderPaymentsBox. The payment type is
    // on the left and the nearest tranche on the right.
    if (ui?.summary?.nearestTranche.isNullOrEmpty().not()) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)) {
            WAKText(
                text = ui?.summary?.paymentType,
                modifier = Modifier.weight(1f),
                color = WAKColors.themeColor30(),
                style = WAKTypography.bodyLargeStyle
            )

            WAKText(
                text = ui?.summary?.nearestTranche,
                color = WAKColors.themeColor30(),
                style = WAKTypography.bodyLargeStyle
            )
        }

        // This gap is added only with the nearest-tranche row, so no extra space is left when that
        // row is hidden.
        Spacer(modifier = Modifier.height(Paddings.large))
    }
}
