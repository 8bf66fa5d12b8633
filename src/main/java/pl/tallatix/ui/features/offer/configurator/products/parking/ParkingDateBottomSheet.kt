/*
 * Renders a full-screen date picker for one parking item: a header with a back button, the item
 * name, the chosen start and end dates, a range calendar, and a footer with the price and a
 * choose/remove button. Picked dates are written straight into the item's own state holders, and
 * each complete range is passed to onSetDates. The footer and an error toast both read the entry
 * stored in prices under the item's summary key. The spinner, the price label, the button's
 * enabled state and the toast therefore all follow that one map entry. onChoose can be called only
 * once that entry holds a loaded price.
 */
package pl.tallatix.ui.features.offer.configurator.products.parking

import pl.tallatix.ui.features.offer.configurator.summary
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.formatDottedDate
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKCalendar
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKInternetErrorToast
import pl.tallatix.ui.widgets.WAKText

/**
 * prices is an observable snapshot map, so a write to the entry for parking.summary recomposes
 * this sheet; title, the two button labels and priceUnit are shown exactly as given.
 */
@Composable
fun ParkingDateBottomSheet(
    title: String,
    chooseBtn: String,
    removeBtn: String,
    priceUnit: String,
    parking: OfferConfiguratorProductsUI.Parking.Item,
    prices: SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>,
    onClose: () -> Unit,
    onSetDates: (OfferConfiguratorProductsUI.Parking.Item) -> Unit,
    onChoose: (LocalDate, LocalDate, Boolean) -> Unit
) {
    // Local flag that lets the toast be dismissed while the map entry is still an Error; it lives
    // only as long as this composition.
    var isErrorShown by remember { mutableStateOf(false) }
    // Keyed on the current map entry, the effect reruns whenever that entry is replaced. It raises
    // the flag again each time a new Error arrives, even after an earlier toast was closed.
    LaunchedEffect(prices[parking.summary]) {
        if (prices[parking.getSummary()] is OperationState.Error<*>) {
            isErrorShown = true
        }
    }
    Box(
        Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back button and the title are overlaid in one Box rather than laid out in a Row,
            // so the title stays centred across the full width whatever the button's size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Paddings.medium)
            ) {
                WAKIconButton(
                    icon = painterResource(id = R.drawable.arrow_back_24),
                    modifier = androidx.compose.ui.Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = Paddings.medium),
                    style = WAKIconButtonStyle.WithoutBackground,
                    size = WAKIconButtonSize.Small,
                    onClick = onClose
                )

                WAKText(
                    text = title,
                    modifier = androidx.compose.ui.Modifier
                        .align(Alignment.Center),
                    style = WAKTypography.headlineSmallStyle
                )
            }
            WAKDivider()

            // weight(1f) gives the name, dates and calendar all the height left after the header
            // and footer, which keeps the footer pinned to the bottom of the sheet.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                WAKText(
                    text = parking.name,
                    style = WAKTypography.headlineLargeStyle,
                    modifier = Modifier.padding(Paddings.medium)
                )

                Row(
                    modifier = Modifier
                        .padding(horizontal = Paddings.medium, vertical = Paddings.small)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        WAKText(
                            text = stringResource(id = R.string.from),
                            style = WAKTypography.buttonStyle,
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.size(Paddings.large))
                        // A missing date shows as an empty string, so the label keeps its place
                        // before a range is picked.
                        WAKText(
                            text = (parking.startValue.value as LocalDate?)?.formatDottedDate().orEmpty(),
                            style = WAKTypography.headlineLargeStyle,
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.size(Paddings.large))
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        WAKText(
                            text = stringResource(id = R.string.to),
                            style = WAKTypography.buttonStyle,
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center
                        )
                        WAKText(
                            text = (parking.endValue.value as LocalDate?)?.formatDottedDate().orEmpty(),
                            style = WAKTypography.headlineLargeStyle,
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // minDate steps back by the day-of-month count. On the 15th, subtracting 15 days
                // reaches the last day of the previous month, so every day of the current month
                // stays selectable. maxDate is that same day a hundred years later.
                WAKCalendar(
                    selectedFrom = parking.startValue.value as LocalDate?,
                    selectedTo = parking.endValue.value as LocalDate?,
                    minDate = LocalDate.now().minusDays(LocalDate.now().dayOfMonth.toLong()),
                    maxDate = LocalDate.now().minusDays(LocalDate.now().dayOfMonth.toLong()).plusYears(100L),
                    onDatesSelected = { start, end ->
                        parking.startValue.value = start
                        parking.endValue.value = end
                        if (start != null && end != null) {
                            // Both values are stored even when one is null, so a half-picked range
                            // clears the old end date. onSetDates fires only for a complete range,
                            // and it receives the item after it has already been updated.
                            onSetDates(parking)
                        }
                    }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WAKColors.themeColor3())
                    .padding(Paddings.medium),
                verticalAlignment = Alignment.Bottom
            ) {
                // While the price for the current key is in progress, a spinner takes the price's
                // slot and its weight.
                if (prices[parking.getSummary()] is OperationState.InProgress<*>) {
                    Box(modifier = Modifier.weight(1f)) {
                        CircularProgressIndicator()
                    }
                } else {
                    // Falls back to the item's own priceLabel when the entry is absent, is an
                    // Error, or holds no success value.
                    val price =
                        prices[parking.summary]?.successValue
                            ?.priceLabel
                            ?: parking.priceLabel
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = WAKColors.themeColor30(),
                                    fontSize = WAKTypography.displayMediumStyle.fontSize,
                                    fontWeight = WAKTypography.displayMediumStyle.fontWeight,
                                    fontStyle = WAKTypography.displayMediumStyle.fontStyle,
                                    fontFamily = WAKTypography.displayMediumStyle.fontFamily,
                                    letterSpacing = WAKTypography.displayMediumStyle.letterSpacing
                                )
                            ) {
                                append(price)
                            }
                            append(" ")
                            append(priceUnit)
                        }, modifier = Modifier.weight(1f), style = WAKTypography.subtitleStyle
                    )
                }

                // Selected only when the shown dates are the ones already chosen
                val isSelected = parking.selected.value &&
                        parking.startValue.value == parking.thirdState.value &&
                        parking.endValue.value == parking.fourthState.value
                // The button is enabled only when both dates are set and a price has loaded, which
                // is what the non-null casts in onClick rely on. The third onChoose argument is
                // true when the button reads chooseBtn and false when it reads removeBtn.
                WAKButton(
                    text = if (isSelected) removeBtn else chooseBtn,
                    style = if (isSelected) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
                    size = WAKButtonSize.Normal,
                    enabled = parking.startValue.value != null && parking.endValue.value != null && prices[parking.summary]?.successValue != null,
                    leadingIcon = if (isSelected) painterResource(id = R.drawable.ic_close_sheet) else null,
                    onClick = {
                        onChoose(parking.startValue.value as LocalDate, parking.endValue.value as LocalDate, !isSelected)
                    }
                )
            }
        }

        // Both conditions are checked. The flag lets the user hide the toast, and the entry check
        // hides it as soon as the entry is replaced by a non-Error state.
        if (isErrorShown && prices[parking.getSummary()] is OperationState.Error<*>) {
            // The cast holds because this branch is entered only when the entry is an Error.
            val error = (prices[parking.summary] as OperationState.Error<OfferParkingPriceUI>)
            // Closing the toast hides it and puts the dates back to firstState and secondState.
            // The action button passes the item to onSetDates again, the same call the calendar
            // makes for a complete range.
            WAKInternetErrorToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                onCloseClick = {
                    isErrorShown = false
                    parking.startValue.value = parking.firstState.value
                    parking.endValue.value = parking.secondState.value
                },
                onActionClick = {
                    onSetDates(parking)
                },
                title = error.errorDetails.title,
                message = error.errorDetails.message
            )
        }
    }
}
