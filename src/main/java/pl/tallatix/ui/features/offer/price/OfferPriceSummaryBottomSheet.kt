/*
 * Shows a scrollable price breakdown for an offer, with a fixed top bar above it. The breakdown
 * starts with the base price of the check and numbered adult and child lines. It then adds one row
 * for each extra held by the LocalOfferProducts composition local, and ends with a bold total.
 * Both the extra rows and the total are computed again from the same state on each composition.
 * PaymentRow and TopBar are helpers shared by the sheet.
 */
package pl.tallatix.ui.features.offer.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.utils.LocalOfferProducts
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Only the check and the close callback come from the caller; every extra is read from
 * LocalOfferProducts, so this must be composed under a provider of that local.
 */
@Composable
fun OfferPriceSummaryBottomSheet(
    check: OfferCheckUI,
    onCloseClick: () -> Unit
) {

    val localHelper = LocalOfferProducts.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(onCloseClick)
        WAKDivider()

        // Only this Box scrolls, so the top bar and the first divider stay in place while a long
        // list of items moves under them.
        Box(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(Paddings.d),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PaymentRow(
                    stringResource(R.string.offer_summary_payment),
                    check.price
                )
                Spacer(Modifier.height(Paddings.a))
                // INFO: dorosli
                check.participants
                    .filter { it.type == OfferCheckUI.ParticipantTypeUI.Adult }
                    .forEachIndexed { i, it ->
                        Row(
                            modifier = Modifier
                                .padding(start = 24.dp, bottom = Paddings.a)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Numbering comes from the index inside the filtered list, so each
                            // type counts on its own: participants [Adult, Child, Adult] show as
                            // adult 1, child 1 and adult 2.
                            WAKText(
                                text = stringResource(R.string.offer_summary_adult) + " ${i + 1}",
                                color = WAKColors.themeColor30,
                                style = WAKTypography.captionBoldStyle
                            )
                            // Participant prices are only displayed; none of them is added to
                            // totalPrice below.
                            WAKText(
                                text = formatThousands(it.price) + " " + stringResource(R.string.offer_price_currency),
                                color = WAKColors.themeColor30,
                                style = WAKTypography.captionBoldStyle
                            )
                        }
                    }
                // INFO: dzieci
                check.participants
                    .filter { it.type == OfferCheckUI.ParticipantTypeUI.Child }
                    .forEachIndexed { i, it ->
                        Row(
                            modifier = Modifier
                                .padding(start = 24.dp, bottom = Paddings.a)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            WAKText(
                                text = stringResource(R.string.offer_summary_child) + " ${i + 1}",
                                color = WAKColors.themeColor30,
                                style = WAKTypography.captionBoldStyle
                            )
                            WAKText(
                                text = formatThousands(it.price) + " " + stringResource(R.string.offer_price_currency),
                                color = WAKColors.themeColor30,
                                style = WAKTypography.captionBoldStyle
                            )
                        }
                    }

                // Only items with a non-null second get a row, so the 0 fallback is never used
                // here; the label comes from first.name.
                localHelper.items.filter { it.second != null }.forEach {
                    PaymentRow(
                        it.first.name,
                        it.second?.price ?: 0
                    )
                    Spacer(Modifier.height(Paddings.b))
                }
                // A gratis item still gets its row but shows 0, so a price of 300 with gratis true
                // is displayed as 0.
                localHelper.pendingState.value?.let {
                    PaymentRow(
                        it.name,
                        if (it.gratis) {
                            0
                        } else {
                            it.price
                        }
                    )
                    Spacer(Modifier.height(Paddings.b))
                }
                // Uses the same gratis rule as the pendingState row above.
                localHelper.selectedState.value?.let {
                    PaymentRow(
                        it.name,
                        if (it.gratis) {
                            0
                        } else {
                            it.price
                        }
                    )
                    Spacer(Modifier.height(Paddings.b))
                }
                // A row appears only when both filterState and countState are set. filterState is
                // cast to Parking.Item, so any other type there throws ClassCastException during
                // composition.
                localHelper.filterState.value?.let { first ->
                    localHelper.countState.value?.let { second ->
                        PaymentRow((first as OfferConfiguratorProductsUI.Parking.Item).name, second.price)
                        Spacer(Modifier.height(Paddings.b))
                    }
                }
                // Every product pair gets a row, with no null or gratis check.
                localHelper.products.forEach {
                    PaymentRow(it.first.name, it.second.price)
                    Spacer(Modifier.height(Paddings.b))
                }

                // Separates the itemized rows from the total.
                WAKDivider(modifier = Modifier.padding(vertical = Paddings.a))

                Row(
                    modifier = Modifier
                        .padding(top = Paddings.b)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    WAKText(
                        text = stringResource(R.string.offer_summary_total),
                        color = WAKColors.themeColor30,
                        style = WAKTypography.sectionTitleBoldStyle
                    )
                    // Counted only when pendingState is non-null and gratis is false; a null state
                    // makes the comparison false and yields 0, which matches the row above.
                    val insurancePrice =
                        if (localHelper.pendingState.value?.gratis == false)
                            localHelper.pendingState.value?.price ?: 0
                        else 0
                    // Null seconds add 0, so this sum equals the luggage rows drawn above.
                    val luggagePrice = localHelper.items.map { it.second?.price ?: 0 }.sum()
                    val promisePrice =
                        if (localHelper.selectedState.value?.gratis == false)
                            localHelper.selectedState.value?.price ?: 0
                        else 0
                    // Read from countState alone, so it is included even when filterState is null
                    // and no parking row was drawn.
                    val parkingPrice = localHelper.countState.value?.price ?: 0
                    val additionalPrices = localHelper.products.map { it.second.price }.sum()

                    // For example, check.price 5000 plus insurance 200, luggage 150, a gratis
                    // promise 0, parking 80 and additional 100 gives 5530, which formatThousands
                    // formats before the currency is appended.
                    val totalPrice =
                        check.price +
                            insurancePrice +
                            luggagePrice +
                            promisePrice +
                            parkingPrice +
                            additionalPrices

                    WAKText(
                        text = formatThousands(totalPrice) + " " + stringResource(R.string.offer_price_currency),
                        color = WAKColors.themeColor30,
                        style = WAKTypography.sectionTitleBoldStyle
                    )
                }
            }
        }
    }
}

/**
 * Gives the label a weight of 1f so that a long name takes up the spare width and wraps, while the
 * amount keeps its natural width at the end of the row.
 */
@Composable
fun PaymentRow(name: String, subtotal: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.b),
        verticalAlignment = Alignment.Top
    ) {
        WAKText(
            text = name,
            modifier = Modifier.weight(1f, true),
            color = WAKColors.themeColor30,
            style = WAKTypography.buttonBoldStyle
        )
        WAKText(
            text = formatThousands(subtotal) + " " + stringResource(R.string.offer_price_currency),
            color = WAKColors.themeColor30,
            style = WAKTypography.buttonBoldStyle,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Uses a back-arrow button to call onCloseClick, with the sheet title beside it. The title is
 * padded at its end by the small button's container size, which balances the button on the left so
 * the centered text sits in the middle of the full row. It is cut to one line with an ellipsis.
 */
@Composable
fun TopBar(
    onCloseClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.c),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WAKIconButton(
            icon = painterResource(R.drawable.ic_arrow_back),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick
        )
        WAKText(
            text = stringResource(R.string.offer_summary_title),
            modifier = Modifier
                .weight(1f, true)
                .padding(end = WAKIconButtonSize.Small.containerSize.dp),
            color = WAKColors.themeColor30,
            style = WAKTypography.headlineSmallStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
