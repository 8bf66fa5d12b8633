/*
 * Renders an offer's price summary in two forms, a full breakdown box and a compact animated bar,
 * and both add the same prices into one total. Each input is either an OperationState, whose value
 * may not be available yet, or a chosen product item. Every row falls back to 0 and a loading flag
 * while its price is missing. The box works out three flags from check, basic, tranches, parking
 * and luggage state, and these decide whether its buy and reserve buttons are enabled. The box
 * also keeps two saveable values: whether the per-passenger list is expanded, and which button was
 * pressed last. PaymentRow, PaymentRowSmall and TripRow are private row layouts used only by the
 * box.
 */
package pl.tallatix.ui.features.offer.configurator.summary

import pl.tallatix.ui.features.offer.configurator.getValueIfAvailable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.configurator.summary.model.PaymentTranchesUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfferPaymentSummaryBox(
    tranches: OperationState<PaymentTranchesUI>,
    basic: OperationState<OfferBasicUI>,
    check: OperationState<OfferCheckUI>?,
    parkingPrice: OperationState<OfferParkingPriceUI>,
    insurance: OfferConfiguratorProductsUI.Insurance.Item?,
    luggage: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Luggage.Item, OfferLuggagePriceUI?>>,
    parking: OfferConfiguratorProductsUI.Parking.Item?,
    promise: OfferConfiguratorProductsUI.Promise.Item?,
    otherProduct: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Other, OfferOtherProductPriceUI>>,
    snapshot: OperationState<*>,
    modifier: Modifier = Modifier,
    onBuyClick: () -> Unit,
    onReserveClick: () -> Unit
) {
    // rememberSaveable keeps this across recreation. Only the TripRow header toggles it, and it
    // decides whether the per-passenger rows below are drawn.
    var priceListExpanded by rememberSaveable { mutableStateOf(false) }
    // True when the offer data looks stale or incomplete. That is the case when a loaded,
    // available check has no basic offer and has either an expiration text or no tranches, or when
    // a chosen parking has no price, or when any luggage package has no price yet. A null check
    // makes the first part compare null == true, which is false, so only the parking and luggage
    // clauses can then set it. When true, it sets the skeletonGray100 flag on both buttons and
    // disables them.
    val isNotCurrentOffer = check?.getValueIfAvailable()?.run {
        !this.isUnavailable() && basic.valueIfAvailable == null && (!this.expirationDateTime.isNullOrEmpty() || tranches.valueIfAvailable == null)
    } == true || (parking != null && parkingPrice.getValueIfAvailable() == null) || luggage.any { it.second == null }
    // Close to the reverse of the first clause above: check is loaded and available, the basic
    // offer is present, and either there is no expiration text or tranches have loaded. The buy
    // button needs this to be true, and a null or pending check gives false.
    val isPromisedPrice = check?.getValueIfAvailable()?.run {
        !this.isUnavailable() && basic.valueIfAvailable != null && (this.expirationDateTime.isNullOrEmpty() || tranches.valueIfAvailable != null)
    } ?: false
    // Parses expirationDateTime with the pattern yyyy-MM-dd HH:mm:ss as local time. It is true
    // only when that moment is still in the future and tranches have loaded. A missing check value
    // or a missing expiration gives false. Only the reserve button reads this flag.
    val isNotCurrentLP = check?.valueIfAvailable?.expirationDateTime?.let {
        LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(LocalDateTime.now()) && tranches.getValueIfAvailable() != null
    } ?: false
    // Records which button started the current snapshot operation: buy sets it to true and reserve
    // sets it to false. While snapshot is InProgress, only the button that started it is disabled.
    var isBuyClicked by rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = WAKColors.themeColor24(),
                shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = Paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Ceny per pasażer
            check?.also {
                // Header row with the tour price. Its click toggles priceListExpanded, but TripRow
                // ignores clicks until check has a value.
                TripRow(
                    basic,
                    check,
                    priceListExpanded,
                    { priceListExpanded = !priceListExpanded }
                )
            }
            Spacer(modifier = Modifier.height(Paddings.medium))
            if (check != null && priceListExpanded) {
                // While check has no value, the list falls back to two nulls. The expanded list
                // then shows two adult rows with price 0 and isLoading true instead of an empty
                // area.
                val adults = check.getValueIfAvailable()
                    ?.participants?.filter { it.type == OfferCheckUI.ParticipantTypeUI.Adult }
                    ?: List(2) { null }
                // Numbering starts at 1 for each type, so the rows read adult 1, adult 2, and the
                // children loop below starts again at 1.
                adults.forEachIndexed { index, participant ->
                    PaymentRowSmall(
                        value = participant?.price ?: 0,
                        text = "${stringResource(R.string.adult)} ${index + 1}",
                        isLoading = participant == null
                    )
                    Spacer(modifier = Modifier.height(Paddings.medium))
                }
                // Children are listed only once check has a value, and no placeholder rows are
                // drawn for them while it loads.
                check.getValueIfAvailable()
                    ?.participants?.filter { it.type == OfferCheckUI.ParticipantTypeUI.Child }
                    ?.forEachIndexed { index, child ->
                        PaymentRowSmall(
                            value = child.price,
                            text = "${stringResource(R.string.child)} ${index + 1}",
                            isLoading = false
                        )
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }
            }

            // Ceny luggage packages
            luggage.forEach { luggagePackage ->
                PaymentRow(
                    value = luggagePackage.second?.price ?: 0,
                    text = luggagePackage.first.name,
                    isLoading = luggagePackage.second == null
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            // Ubezpieczanie
            insurance?.also {
                // Gratis items show 0 here and are also counted as 0 in the total below. The same
                // holds for the promise product.
                PaymentRow(
                    value = if (it.gratis) 0 else it.price,
                    text = it.name,
                    isLoading = false
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            //Promise product
            promise?.also {
                PaymentRow(
                    value = if (it.gratis) 0 else it.price,
                    text = it.name,
                    isLoading = false
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            // Ceny za parkingi
            parking?.also {
                // The amount comes from parkingPrice rather than from the item, so a chosen
                // parking shows 0 until that state holds a value.
                val price = parkingPrice.getValueIfAvailable()?.price ?: 0
                val isLoading =
                    parkingPrice.getValueIfAvailable() == null // Kwota w tym miejscu ładuje siępóźniej
                PaymentRow(
                    value = price,
                    text = it.name,
                    isLoading = isLoading
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            otherProduct.forEach {
                // Each other product carries its price in the pair, so these rows are never
                // flagged as loading.
                PaymentRow(
                    value = it.second.price, text = it.first.name,
                    isLoading = false
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
            }

            // Divider
            WAKDivider(
                color = WAKColors.themeColor20(),
                modifier = Modifier.padding(vertical = Paddings.small)
            )

            // Podsumowanie
            check?.also {
                Spacer(modifier = Modifier.height(Paddings.medium))
                // The title comes from the basic offer and is empty until that offer loads.
                val text = basic.valueIfAvailable?.offerTotalPriceTitle ?: ""
                // The total is the check price, plus insurance and promise when they are not
                // gratis, plus every luggage price, the parking price and the other products, with
                // any missing price counted as 0. Example: check 4000, insurance 150, gratis
                // promise, luggage 200 and one pending, parking 100 and other 50 gives 4000 + 150
                // + 200 + 0 + 100 + 50 = 4500.
                val sum = (check.valueIfAvailable?.price ?: 0)
                    .plus(insurance?.let { if (!insurance.gratis) it.price else 0 } ?: 0)
                    .plus(luggage.sumOf { it.second?.price ?: 0 })
                    .plus(promise?.let { if (!promise.gratis) it.price else 0 } ?: 0)
                    .plus(parkingPrice.getValueIfAvailable()?.price ?: 0)
                    .plus(otherProduct.sumOf { it.second.price })
                // A partial sum may still be shown above, but the row is flagged as loading while
                // basic or check is missing, any luggage price is pending, or a chosen parking has
                // no price yet.
                val dotLoader = basic.getValueIfAvailable() == null
                        || check.getValueIfAvailable() == null
                        || luggage.any { it.second == null }
                        || (parkingPrice.getValueIfAvailable() == null && parking != null)
                PaymentRow(
                    value = sum,
                    text = text,
                    isLoading = dotLoader
                )
            }

            // Raty (data I kwota do zapłaty)
            if (check != null) {
                Spacer(modifier = Modifier.height(Paddings.medium))
                // Shows the first tranche as the advance amount, or 0 while tranches load. The
                // whole row carries the skeletonGray100 flag until then.
                Row(
                    modifier = Modifier.skeletonGray100(
                        padded = tranches.valueIfAvailable == null
                    ),
                    horizontalArrangement = Arrangement.spacedBy(space = Paddings.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WAKText(
                        text = tranches.valueIfAvailable?.advanceBaseLabel,
                        style = WAKTypography.sectionTitleStyle,
                        color = WAKColors.themeColor3()
                    )
                    // The weight lets the amount fill the remaining width so that it lines up at
                    // the right edge with the rows above.
                    WAKText(
                        modifier = Modifier
                            .weight(weight = 1f, fill = true),
                        text = "${
                            formatThousands(tranches.valueIfAvailable?.tranches?.get(0)?.amount ?: 0)
                        } ${stringResource(R.string.zl_symbol)}",
                        textAlign = TextAlign.End,
                        style = WAKTypography.sectionTitleStyle,
                        color = WAKColors.themeColor3()
                    )
                }

                // The rest-of-payment line is drawn as a placeholder while tranches load. After
                // that it stays only if advanceRestLabel is not empty, so a loaded empty label
                // removes both the line and its spacer.
                if (tranches.valueIfAvailable == null || !tranches.valueIfAvailable?.advanceRestLabel.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(Paddings.medium))
                    WAKText(
                        modifier = Modifier
                            .skeletonGray100(
                                padded = tranches.valueIfAvailable == null
                            )
                            .fillMaxWidth(),
                        text = tranches.valueIfAvailable?.advanceRestLabel,
                        style = WAKTypography.captionBoldStyle,
                        color = WAKColors.themeColor3()
                    )
                }
            }
            // Buy needs isPromisedPrice, reserve needs isNotCurrentLP, and isNotCurrentOffer
            // blocks both. The two buttons can therefore be enabled independently of each other.
            Spacer(modifier = Modifier.height(28.dp))
            // Przycisk kup
            WAKButton(
                modifier = Modifier
                    .skeletonGray100(
                        padded = isNotCurrentOffer
                    )
                    .fillMaxWidth(),
                text = basic.valueIfAvailable?.buyTitle ?: "",
                style = WAKButtonStyle.Reservation,
                onClick = {
                    isBuyClicked = true
                    onBuyClick()
                },
                // While the snapshot this button started is stored, the button stays disabled.
                enabled = !isNotCurrentOffer && isPromisedPrice && !(snapshot is OperationState.InProgress<*> && isBuyClicked)
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The separator between the two buttons carries the skeletonGray100 flag only until
            // the basic offer loads.
            WAKText(
                modifier = Modifier
                    .skeletonGray100(
                        padded = basic.valueIfAvailable == null
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.or),
                style = WAKTypography.subtitleStyle,
                textAlign = TextAlign.Center,
                color = WAKColors.themeColor3()
            )

            // Reserve clears isBuyClicked before calling onReserveClick. Example: after reserve is
            // pressed and snapshot becomes InProgress, buy's condition !(InProgress && false)
            // stays true, while reserve's !(InProgress && !false) is false. Only reserve is
            // disabled.
            Spacer(modifier = Modifier.height(Paddings.medium))

            // Przycisk rezerwuj
            WAKButton(
                modifier = Modifier
                    .skeletonGray100(
                        padded = isNotCurrentOffer
                    )
                    .fillMaxWidth(),
                text = basic.valueIfAvailable?.bookTitle ?: "",
                style = WAKButtonStyle.Secondary,
                onClick = {
                    isBuyClicked = false
                    onReserveClick()
                },
                enabled = !isNotCurrentOffer && isNotCurrentLP && !(snapshot is OperationState.InProgress<*> && !isBuyClicked)
            )

            // Termin rezerwacji
            check?.also {
                // The expiration text is shown as the raw string from check, without formatting.
                // It carries the loading flag until check has a value.
                Spacer(modifier = Modifier.height(12.dp))
                WAKText(
                    modifier = Modifier
                        .skeletonGray100(
                            padded = it.valueIfAvailable == null
                        )
                        .fillMaxWidth(),
                    text = check.valueIfAvailable?.expirationDateTime,
                    style = WAKTypography.captionBoldStyle,
                    color = WAKColors.themeColor3()
                )
            }
        }
    }
}

/**
 * Label and amount row for one priced item. The name takes the free width through weight, and the
 * amount with the currency symbol sits after it, aligned right. isLoading only sets the
 * skeletonGray100 flag, so callers still pass a value such as 0.
 */
@Composable
private fun PaymentRow(
    value: Int,
    text: String,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .skeletonGray100(
                padded = isLoading
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = Paddings.medium
        ),
        verticalAlignment = Alignment.Top
    ) {
        WAKText(
            text = text,
            style = WAKTypography.buttonBoldStyle,
            modifier = Modifier
                .weight(weight = 1f, fill = true),
            color = WAKColors.themeColor3()
        )
        WAKText(
            text = "${formatThousands(value)} ${stringResource(R.string.zl_symbol)}",
            textAlign = TextAlign.End,
            style = WAKTypography.buttonBoldStyle,
            color = WAKColors.themeColor3()
        )
    }
}

/**
 * Same layout as PaymentRow, but in the smaller caption style. It is used for the per-passenger
 * prices under the expanded header.
 */
@Composable
private fun PaymentRowSmall(
    value: Int,
    text: String,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .skeletonGray100(
                padded = isLoading
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = Paddings.medium
        ),
        verticalAlignment = Alignment.Top
    ) {
        WAKText(
            text = text,
            style = WAKTypography.captionBoldStyle,
            modifier = Modifier
                .weight(weight = 1f, fill = true),
            color = WAKColors.themeColor3()
        )
        WAKText(
            text = "${formatThousands(value)} ${stringResource(R.string.zl_symbol)}",
            textAlign = TextAlign.End,
            color = WAKColors.themeColor3(),
            style = WAKTypography.captionBoldStyle
        )
    }
}

/**
 * Expandable header with the title and an arrow on the left and the check price on the right. The
 * parent owns the expanded state and gets toggles through onPriceListExpanded. The click target is
 * attached only once check has a value.
 */
@Composable
private fun TripRow(
    basic: OperationState<OfferBasicUI>,
    check: OperationState<OfferCheckUI>,
    priceListExpanded: Boolean,
    onPriceListExpanded: () -> Unit
) {
    Row(
        modifier = Modifier
            .skeletonGray100(
                padded = check.valueIfAvailable == null
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = Paddings.medium
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .let {
                    // Without a check value the modifier passes through unchanged, so the header
                    // cannot be toggled while prices load.
                    if (check.getValueIfAvailable() != null) {
                        it.clickable {
                            onPriceListExpanded()
                        }
                    } else it
                }
                .clip(RoundedCornerShape(4.dp)),
            horizontalArrangement = Arrangement.spacedBy(
                space = Paddings.small
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            WAKText(
                text = basic.valueIfAvailable?.offerTourPriceTitle,
                style = WAKTypography.buttonBoldStyle,
                color = WAKColors.themeColor3()
            )

            // The arrow turns 180 degrees while the list is expanded. contentDescription is null,
            // so accessibility services do not announce it on its own.
            Icon(
                modifier = if (priceListExpanded) Modifier.rotate(180f) else Modifier,
                painter = painterResource(id = R.drawable.ic_arrow),
                tint = WAKColors.themeColor3(),
                contentDescription = null
            )
        }

        // Only the tour price from check, without add-ons, so it differs from the total row lower
        // in the box. It shows 0 while check loads.
        val sum = (check.valueIfAvailable?.price ?: 0)
        WAKText(
            text = "${formatThousands(sum)} ${stringResource(R.string.zl_symbol)}",
            textAlign = TextAlign.End,
            modifier = Modifier
                .weight(weight = 1f, fill = true),
            color = WAKColors.themeColor3(),
            style = WAKTypography.buttonBoldStyle
        )
    }
}

/**
 * Compact bar with the running total and a reserve button that slides in and out with the visible
 * flag. It stays hidden whenever check has no value or reports isUnavailable. While a luggage
 * price or a chosen parking price is pending, it shows a spinner and a calculating text instead of
 * the sum, and the button is disabled.
 */
@Composable
fun OfferPaymentSummaryLabel(
    visible: Boolean,
    check: OperationState<OfferCheckUI>?,
    parkingPrice: OperationState<OfferParkingPriceUI>,
    insurance: OfferConfiguratorProductsUI.Insurance.Item?,
    luggage: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Luggage.Item, OfferLuggagePriceUI?>>,
    parking: OfferConfiguratorProductsUI.Parking.Item?,
    promise: OfferConfiguratorProductsUI.Promise.Item?,
    modifier: Modifier = Modifier,
    snapshot: OperationState<*>,
    onReserveClick: () -> Unit,
    other: SnapshotStateList<Pair<OfferConfiguratorProductsUI.Other, OfferOtherProductPriceUI>>
) {
    // Both enter and exit move the bar by half its own height over 150 ms, so it slides from
    // halfway down rather than from fully off screen.
    AnimatedVisibility(
        modifier = modifier,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutLinearInEasing
            ),
            initialOffsetY = { it / 2 }
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutLinearInEasing
            ),
            targetOffsetY = { it / 2 }
        ),
        visible = visible && check?.getValueIfAvailable()?.isUnavailable()?.not() == true
    ) {
        // Suma jest liczona dopiero, gdy znane są ceny bagażu i parkingu
        val isLoading = check?.getValueIfAvailable()?.let {
            // With a check value, loading means a luggage price or a chosen parking price is still
            // missing. Without a check value the elvis operator gives true. Example: a chosen
            // parking, all luggage priced and a pending parkingPrice give true.
            luggage.any { luggagePackage -> luggagePackage.second == null }
                    || (parking != null && parkingPrice.getValueIfAvailable() == null)
        } ?: true
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = WAKColors.themeColor25(),
                )
        ) {
            WAKDivider()
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Paddings.large, vertical = Paddings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!isLoading) {
                    Column {
                        // Adds the same six parts as the box total in a different order, so both
                        // show the same number. It runs only in the branch where nothing is
                        // loading, so luggage and chosen parking prices are already present here.
                        val sum = (check?.valueIfAvailable?.price ?: 0)
                            .plus(insurance?.let { if (!insurance.gratis) it.price else 0 } ?: 0)
                            .plus(promise?.let { if (!promise.gratis) it.price else 0 } ?: 0)
                            .plus(other.sumOf { it.second.price })
                            .plus(parkingPrice.getValueIfAvailable()?.price ?: 0)
                            .plus(luggage.sumOf { it.second?.price ?: 0 })

                        Text(
                            text = buildAnnotatedString {
                                // Only the amount gets the themeColor31 span with labelBold's
                                // size, weight and style. The offer_from text after the space
                                // keeps the subtitle style and themeColor3 of the Text.
                                withStyle(
                                    SpanStyle(
                                        color = WAKColors.themeColor31(),
                                        fontSize = WAKTypography.labelBoldStyle.fontSize,
                                        fontWeight = WAKTypography.labelBoldStyle.fontWeight,
                                        fontStyle = WAKTypography.labelBoldStyle.fontStyle
                                    )
                                ) {
                                    append("${formatThousands(sum)} ${stringResource(R.string.zl_symbol)}")
                                }
                                append(" ")
                                append(stringResource(R.string.offer_from))
                            },
                            color = WAKColors.themeColor3(),
                            style = WAKTypography.subtitleStyle
                        )
                    }
                } else {
                    // Shown in place of the sum while isLoading is true. The Spacer after it still
                    // pushes the button to the right edge.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp),
                            strokeWidth = 2.dp
                        )
                        WAKText(
                            modifier = Modifier
                                .padding(Paddings.medium),
                            text = stringResource(R.string.calculating_cost),
                            textAlign = TextAlign.Center,
                            style = WAKTypography.buttonStyle
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(horizontal = Paddings.small)
                )
                // Calls onReserveClick directly and is gated only by isLoading. Unlike the box's
                // reserve button, it does not read snapshot, expiration or tranches.
                WAKButton(
                    text = stringResource(R.string.reservation).uppercase(),
                    style = WAKButtonStyle.Reservation,
                    size = WAKButtonSize.Big.copy(verticalPadding = 12f, horizontalPadding = 24f),
                    onClick = onReserveClick,
                    enabled = !isLoading
                )
            }
        }
    }
}
