/*
 * Renders a bottom sheet for configuring one luggage item. Two counters write straight into the
 * item's mutable int states; the second counter is shown only when secondaryCount is nonzero.
 * Every counter tap calls checkPrice so the caller can refresh the entry in luggagePrices that is
 * keyed by the item's getSummary(). The footer reads that same entry and shows either the price
 * and count labels or a spinner, and it enables the choose/remove button only once a success value
 * exists. An Error entry raises a toast that can reset the counters or retry. CounterBtn and
 * CounterText draw the square bordered counter cells.
 */
package pl.tallatix.ui.features.offer.configurator.products.luggage

import pl.tallatix.ui.features.offer.configurator.standard
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKInternetErrorToast
import pl.tallatix.ui.widgets.WAKText

/**
 * luggagePrices is filled from outside, in response to checkPrice, and every lookup here uses the
 * item's current getSummary() as the key. primaryCount and secondaryCount are the upper limits at
 * which each plus button stops reacting. onChoose receives the item plus true to choose it or
 * false to remove it.
 */
@Composable
fun LuggageConfiguratorBottomSheet(
    title: String,
    chooseBtn: String,
    removeBtn: String,
    luggageItem: OfferConfiguratorProductsUI.Luggage.Item,
    luggagePrices: SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>,
    primaryCount: Int,
    secondaryCount: Int,
    checkPrice: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    onClose: () -> Unit,
    onChoose: (OfferConfiguratorProductsUI.Luggage.Item, Boolean) -> Unit
) {
    // This local flag lets the toast be dismissed while the map still holds the error, because the
    // toast is drawn only when the flag and the Error entry are both present.
    var isErrorVisible by remember { mutableStateOf(false) }

    // The effect is keyed on the map entry itself, so it restarts whenever a different state is
    // stored under the current summary. It only ever sets the flag to true, so a new error
    // arriving after a dismissal shows the toast again.
    LaunchedEffect(luggagePrices[luggageItem.getSummary()]) {
        if (luggagePrices[luggageItem.getSummary()] is OperationState.Error<*>) {
            isErrorVisible = true
        }
    }
    // The value is remembered against the configuration height, so it is recomputed on a
    // configuration change; the sheet is then given at least half the screen height.
    val configurationHeight = LocalConfiguration.current.screenHeightDp.dp
    val screenHeight = remember(configurationHeight) { configurationHeight }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = screenHeight / 2),
    ) {
        // The 72dp bottom padding leaves room for the footer row, which is drawn over this column
        // at the bottom of the outer Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 72.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Paddings.standard),
            ) {
                WAKIconButton(
                    icon = painterResource(R.drawable.ic_close_lg),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = Paddings.standard),
                    style = WAKIconButtonStyle.WithoutBackground,
                    size = WAKIconButtonSize.Small,
                    onClick =  onClose
                )
                WAKText(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    style = WAKTypography.getHeadlineSmallStyle(),
                )
            }
            WAKDivider()
            Spacer(modifier = Modifier.height(Paddings.standard))
            WAKText(
                modifier = Modifier.padding(horizontal = Paddings.standard),
                text = luggageItem.name,
                style = WAKTypography.getHeadlineSmallStyle(),
            )

            Spacer(modifier = Modifier.height(Paddings.standard))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.standard),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                WAKText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.personalization_quantity),
                    style = WAKTypography.getButtonBoldStyle()
                )

                // Passing enabled=false only selects the minus icon. Once minSelected reaches 1
                // the button is marked selected and loses its click handler, so this button cannot
                // take the count below 1. For example, tapping at 2 sets the count to 1, calls
                // checkPrice, and the button then greys out.
                CounterBtn(
                    enabled = false,
                    selected = luggageItem.minSelected.intValue == 1,
                    onClick = {
                        val newCount = luggageItem.minSelected.intValue - 1
                        luggageItem.minSelected.intValue = newCount
                        checkPrice(luggageItem)
                    },
                )
                CounterText(count = luggageItem.minSelected.intValue)

                // The plus icon stops responding when the count equals primaryCount; with
                // primaryCount 3, a tap at 2 gives 3 and a further tap does nothing.
                CounterBtn(
                    enabled = true,
                    selected = luggageItem.minSelected.intValue == primaryCount,
                    onClick = {
                        val newCount = luggageItem.minSelected.intValue + 1
                        luggageItem.minSelected.intValue = newCount
                        checkPrice(luggageItem)
                    },
                )
            }

            // This row has a lower bound of 0 instead of 1 and is capped at secondaryCount.
            if (secondaryCount != 0) {
                Spacer(modifier = Modifier.height(Paddings.standard))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.standard),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    WAKText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.luggage_select_how_many),
                        style = WAKTypography.getButtonBoldStyle()
                    )

                    CounterBtn(
                        enabled = false,
                        selected = luggageItem.selectedCount.intValue == 0,
                        onClick = {
                            val newCount = luggageItem.selectedCount.intValue - 1
                            luggageItem.selectedCount.intValue = newCount
                            checkPrice(luggageItem)
                        },
                    )
                    CounterText(count = luggageItem.selectedCount.intValue)

                    CounterBtn(
                        enabled = true,
                        selected = luggageItem.selectedCount.intValue == secondaryCount,
                        onClick = {
                            val newCount = luggageItem.selectedCount.intValue + 1
                            luggageItem.selectedCount.intValue = newCount
                            checkPrice(luggageItem)
                        },
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(Paddings.standard),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // A missing entry (null) and any non-success state both fall through to the spinner.
            // In that case the weighted spacer keeps the button pushed to the end of the row.
            val prices = luggagePrices[luggageItem.getSummary()]
            if (prices?.successValue != null) {
                // The price label is drawn in the bold headline metrics with themeColor30,
                // followed by a space and the count label in the subtitle style that Text applies.
                val labelText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = WAKColors.themeColor30(),
                            fontSize = WAKTypography.headlineBoldStyle.fontSize,
                            fontWeight = WAKTypography.headlineBoldStyle.fontWeight,
                            fontStyle = WAKTypography.headlineBoldStyle.fontStyle,
                            fontFamily = WAKTypography.headlineBoldStyle.fontFamily,
                            letterSpacing = WAKTypography.headlineBoldStyle.letterSpacing,
                        )
                    ) {
                        append(luggagePrices[luggageItem.getSummary()]?.successValue?.priceLabel)
                    }
                    append(" ")
                    append(luggagePrices[luggageItem.getSummary()]?.successValue?.countLabel)
                }

                Text(
                    text = labelText,
                    modifier = Modifier.weight(1f),
                    style = WAKTypography.getSubtitleStyle(),
                )
            } else {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.weight(1f))
            }

            // This is true only while the item is checked and both selected counters still match
            // their saved values, minCount and count. For example, with the item checked, minCount
            // 2, minSelected 2, count 1 and selectedCount 1, the button shows remove. Raising
            // selectedCount to 2 switches it back to choose, and onChoose then receives true.
            val savedChosenCount = luggageItem.checkedState.value &&
                    luggageItem.minCount.intValue == luggageItem.minSelected.intValue &&
                    luggageItem.count.intValue == luggageItem.selectedCount.intValue

            val buttonText = if (savedChosenCount) removeBtn else chooseBtn
            // Choosing or removing is blocked while the price is loading or failed, so onChoose is
            // only reached once a price has been shown.
            val enabled = luggagePrices[luggageItem.getSummary()]?.successValue != null

            // In the remove state the button uses the Secondary style with a delete icon;
            // otherwise it uses the Primary style with no icon.
            val buttonStyle = if (savedChosenCount) WAKButtonStyle.Secondary else WAKButtonStyle.Primary
            val icon = if (savedChosenCount) painterResource(R.drawable.ic_delete) else null
            WAKButton(
                text = buttonText,
                style = buttonStyle,
                size = WAKButtonSize.Normal,
                onClick = { onChoose(luggageItem, !savedChosenCount) },
                enabled = enabled,
                leadingIcon = icon
            )
        }

        // The map entry is checked again here because the flag alone can still be true after a
        // retry replaced the error. The cast only serves to read errorDetails for the title and
        // message.
        if (isErrorVisible && luggagePrices[luggageItem.getSummary()] is OperationState.Error<*>) {
            val priceItem = luggagePrices[luggageItem.getSummary()] as OperationState.Error<OfferLuggagePriceUI>
            WAKInternetErrorToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                onCloseClick = {
                    luggageItem.minSelected.intValue = luggageItem.minTotal.intValue
                    luggageItem.selectedCount.intValue = luggageItem.total.intValue
                    isErrorVisible = false
                },
                onActionClick = {
                    checkPrice(luggageItem)
                },
                title = priceItem.errorDetails.title,
                message = priceItem.errorDetails.message
            )
        }
    }
}

/**
 * enabled only chooses between the plus icon (true) and the minus icon (false). selected switches
 * the cell to the disabled border and the themeColor15 tint and removes the click handler. The
 * non-null assertion throws if the style resolves no border stroke.
 */
@Composable
fun CounterBtn(
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val size = WAKButtonSize.Normal
    val borderStyle = if (!selected) {
        WAKButtonStyle.Secondary.resolveBorderStroke()
    } else {
        WAKButtonStyle.Secondary.resolveDisabledBorderStroke()
    }
    // The cell is a square whose side equals the normal button height, with a corner radius equal
    // to its vertical padding. The clip comes before clickable so the ripple stays inside the
    // rounded shape.
    val styleModifier = Modifier
        .size(size.height.dp)
        .clip(RoundedCornerShape(size.verticalPadding))
        .border(
            border = borderStyle!!,
            shape = RoundedCornerShape(size.verticalPadding)
        )

    val clickModifier = if (!selected) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }
    Box(
        modifier = styleModifier
            .then(clickModifier),
    ) {
        Icon(
            painter = painterResource(id = if (enabled) R.drawable.ic_plus_lg else R.drawable.ic_minus_lg),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            tint = if (!selected) WAKColors.themeColor24() else WAKColors.themeColor15(),
        )
    }
}

/**
 * Uses the same square as CounterBtn but always the disabled border. It has no clip because the
 * cell is never clickable.
 */
@Composable
fun CounterText(
    count: Int,
) {
    val size = WAKButtonSize.Normal
    val borderStyle = WAKButtonStyle.Secondary.resolveDisabledBorderStroke()
    val styleModifier = Modifier
        .size(size.height.dp)
        .border(
            border = borderStyle!!,
            shape = RoundedCornerShape(size.verticalPadding)
        )

    Box(
        modifier = styleModifier,
    ) {
        WAKText(
            modifier = Modifier.align(Alignment.Center),
            text = count.toString(),
            style = WAKTypography.getButtonBoldStyle(),
        )
    }
}
