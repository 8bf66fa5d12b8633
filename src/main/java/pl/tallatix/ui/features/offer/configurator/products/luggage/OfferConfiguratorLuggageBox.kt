/*
 * Renders the luggage section of an offer configurator: a title, an optional hand-luggage notice
 * and one card per luggage item, all drawn as skeleton placeholders while products has no success
 * value. Each card looks up its price result in the luggagePrices map it is given. Once that entry
 * holds a success value, the card shows the price with change and choose buttons; otherwise it
 * shows a check-price button that reports the item through onCheckPriceClick. A single item is
 * drawn on its own, while several items, or the two loading placeholders, go into a
 * HorizontalPager. ChooseButton flips the item's checkedState itself before passing the item to
 * onLuggageSelect.
 */
package pl.tallatix.ui.features.offer.configurator.products.luggage

import pl.tallatix.ui.features.offer.configurator.getSuccessValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.layout
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize

/**
 * Lays out the whole luggage section from one products state. Everything below branches on whether
 * luggage is null, so one function covers both the loading skeleton and the loaded content.
 */
@Composable
fun OfferConfiguratorLuggageBox(
    products: OperationState<OfferConfiguratorProductsUI>,
    luggagePrices: SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>,
    onCheckPriceClick: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    onLuggageSelect: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    onLuggageChangeClick: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // uiState is null whenever getSuccessValue yields nothing. In that case luggage is null
        // too, and every luggage-dependent part below falls back to its placeholder form.
        val uiState = products.getSuccessValue()
        val luggage = uiState?.luggage
        WAKText(
            text = luggage?.title,
            modifier = Modifier
                .skeletonGray100(Modifier.width(176.dp), padded = luggage == null),
            style = WAKTypography.getHeadlineLargeStyle()
        )

        // The notice box is kept while loading so the skeleton has the same shape as the loaded
        // layout. After loading it appears only when handLanguageLabel is present.
        if (luggage == null || luggage.handLanguageLabel != null) {
            Spacer(
                modifier = Modifier
                    .height(Paddings.b)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = if (luggage == null) {
                            // Placeholder background used only while luggage is null.
                            WAKColors.themeColor12()
                        } else {
                            WAKColors.themeColor4()
                        },
                        shape = RoundedCornerShape(8.dp)
                    )
                    .skeletonGray100(padded = luggage == null)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.c),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(Paddings.b)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_hand_luggage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                    )
                    // While loading, the text is an empty annotated string. minLines = 2 still
                    // gives the box a two-line height for the skeleton to cover.
                    Text(
                        text = luggage?.handLanguageLabel?.toAnnotatedString(
                            baseStyle = WAKTypography.buttonBoldStyle
                        ) ?: buildAnnotatedString { },
                        minLines = 2,
                        style = WAKTypography.getButtonBoldStyle()
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(Paddings.a)
            )
        }

        Spacer(
            modifier = Modifier
                .height(12.dp)
        )


        // While loading, two null entries stand in for items, so the pager shows two placeholder
        // cards. An empty items list gives size 0, which takes the pager branch with no pages.
        val luggageItems = luggage?.items ?: (0..1).map { null }

        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { luggageItems.size }
        )

        // Exactly one item is drawn without a pager, so it is neither swipeable nor padded for a
        // peeking neighbour.
        if (luggageItems.size == 1) {
            LuggageItem(
                index = 0,
                item = luggageItems.single(),
                luggagePrices = luggagePrices,
                luggage = luggage,
                onLuggageChangeClick = onLuggageChangeClick,
                state = products,
                onLuggageSelectChange = onLuggageSelect,
                onCheckLuggagePriceClick = onCheckPriceClick
            )
        } else {
            // If pageCount is 0 (empty items), pageCount - 1 is -1, so isLastPage stays false.
            // With 3 pages and currentPage 2, it is true.
            val isLastPage = pagerState.currentPage == pagerState.pageCount - 1
            // The padding swaps on the last page. There, start is Paddings.e and end is
            // Paddings.c, so the previous card peeks in from the start. On every other page, start
            // is Paddings.c and end is Paddings.e, so the next card peeks in from the end.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .layout { measurable, constraints ->
                        // Measure the pager 32.dp wider than the incoming max width
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + 32.dp.roundToPx())
                        )
                        // The layout reports the widened placeable's own size rather than the
                        // incoming constraint, so the extra 32.dp is not clipped back to the
                        // column width.
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    }
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = if (isLastPage && pagerState.pageCount > 1) Paddings.e else Paddings.c,
                    end = if (isLastPage) Paddings.c else Paddings.e
                ),
                pageSpacing = Paddings.c,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = luggage?.items.isNullOrEmpty().not()
            ) { index ->
                LuggageItem(
                    index = index,
                    item = luggageItems[index],
                    luggagePrices = luggagePrices,
                    luggage = luggage,
                    onLuggageChangeClick = onLuggageChangeClick,
                    state = products,
                    onLuggageSelectChange = onLuggageSelect,
                    onCheckLuggagePriceClick = onCheckPriceClick
                )
            }

        }
    }
}

/**
 * Draws one card. A null item is the loading placeholder: it gets a skeleton, no border, and a
 * disabled check-price button.
 */
@Composable
private fun LuggageItem(
    index: Int,
    item: OfferConfiguratorProductsUI.Luggage.Item?,
    luggagePrices: SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>,
    luggage: OfferConfiguratorProductsUI.Luggage?,
    onLuggageChangeClick: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    state: OperationState<OfferConfiguratorProductsUI>,
    onLuggageSelectChange: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    onCheckLuggagePriceClick: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
) {
    // A null item or a null checkedState counts as unchecked.
    val isChecked = item?.checkedState?.value == true
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (index == 0) {
                    // The first card gets the darker skeleton shade and later cards get
                    // skeletonGray50. Only one of the two skeleton modifiers applies to any index.
                    Modifier
                        .skeletonGray100(
                            padded = item == null,
                            shape = RoundedCornerShape(8.dp)
                        )
                } else {
                    Modifier
                }
            )
            .then(
                if (index != 0) {
                    Modifier
                        .skeletonGray50(
                            padded = item == null,
                            shape = RoundedCornerShape(8.dp)
                        )
                } else {
                    Modifier
                }
            )
            .background(
                color = if (isChecked) {
                    // Checked cards use a different fill from unchecked ones. The border below
                    // also thickens from 1.dp to 2.dp and changes colour when checked.
                    WAKColors.themeColor7()
                } else {
                    WAKColors.themeColor25()
                },
                shape = RoundedCornerShape(8.dp)
            )
            .then(
                (if (item != null) {
                    // The border is drawn only for real items, so placeholders show just the
                    // skeleton.
                    Modifier
                        .border(
                            width = if (isChecked) 2.dp else 1.dp,
                            color = if (isChecked) WAKColors.themeColor24() else WAKColors.themeColor14(),
                            shape = RoundedCornerShape(8.dp)
                        )
                } else {
                    Modifier
                })
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.c)
        ) {

            WAKText(
                text = item?.name,
                style = WAKTypography.getHeadlineSmallStyle()
            )
            Spacer(
                modifier = Modifier
                    .height(Paddings.c)
            )
            // The price key combines code, minCount and the current count. Changing an item's
            // count therefore selects a different key, and the card falls back to the check-price
            // button until that key has a success entry. successValue is null for any non-success
            // entry.
            val luggagePrice = item?.let { luggagePrices[Triple(it.code, it.minCount.value, it.count.value)] }?.successValue
            val separatorText = stringResource(id = R.string.collection_item)

            // luggagePrice can only be non-null when item is non-null, because the lookup runs
            // inside item?.let. That is why item!! in this branch cannot fail.
            if (luggagePrice != null) {
                val screenConfiguration = LocalConfiguration.current
                // Below 400 dp of screen width, the price line and the buttons are stacked in two
                // rows. Wider screens keep them in one row.
                if (screenConfiguration.screenWidthDp < 400) {
                    Column {
                        // The price label gets the headline-small look in its own colour, and the
                        // separator and count follow in caption style, all on one line.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = WAKColors.themeColor30(),
                                        fontSize = WAKTypography.getHeadlineSmallStyle().fontSize,
                                        fontWeight = WAKTypography.getHeadlineSmallStyle().fontWeight,
                                        fontStyle = WAKTypography.getHeadlineSmallStyle().fontStyle,
                                        fontFamily = WAKTypography.getHeadlineSmallStyle().fontFamily,
                                        letterSpacing = WAKTypography.getHeadlineSmallStyle().letterSpacing
                                    )
                                ) {
                                    append(luggagePrice.priceLabel)
                                }
                                append(" ")
                                append(separatorText)
                                append(" ")
                                append(luggagePrice.countLabel)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            style = WAKTypography.getCaptionBoldStyle()
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.c),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ChangeButton(luggage, onLuggageChangeClick, item!!)
                            Spacer(
                                modifier = Modifier.width(Paddings.b)
                            )
                            ChooseButton(item, state, luggage, onLuggageSelectChange)
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Paddings.b)
                    ) {
                        // The weighted column takes the space left after both buttons, so long
                        // labels wrap instead of pushing the buttons off the card.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            WAKText(
                                text = luggagePrice.priceLabel,
                                style = WAKTypography.getHeadlineSmallStyle()
                            )
                            WAKText(
                                text = buildString {
                                    append(separatorText)
                                    append(" ")
                                    append(luggagePrice.countLabel)
                                },
                                style = WAKTypography.getCaptionBoldStyle()
                            )
                        }

                        ChangeButton(luggage, onLuggageChangeClick, item!!)

                        ChooseButton(item, state, luggage, onLuggageSelectChange)
                    }
                }
            } else {
                // The check-price button is disabled only while the entry under this key is
                // InProgress.
                val isCheckingPrice = item?.let { luggagePrices[it.getSummary()] } is OperationState.InProgress<*>
                // The label is empty while products has no success value. enabled requires a real
                // item, so the item!! in onClick runs only for non-null items.
                WAKButton(
                    text = state.getSuccessValue()?.luggage?.checkPriceLabel.orEmpty(),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        onCheckLuggagePriceClick(item!!)
                    },
                    enabled = item != null && !isCheckingPrice
                )
            }
        }
    }
}

/**
 * Toggles selection of one item. The label, style and icon all derive from checkedState: chosen
 * text, Secondary style and a check icon when checked, otherwise add text, Primary style and no
 * icon.
 */
@Composable
private fun ChooseButton(
    item: OfferConfiguratorProductsUI.Luggage.Item,
    state: OperationState<OfferConfiguratorProductsUI>,
    luggage: OfferConfiguratorProductsUI.Luggage?,
    onLuggageSelectChange: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit
) {
    // This value is read at composition. The onClick below reads checkedState again so that it
    // toggles the current value.
    val isChecked = item.checkedState.value
    // The state is flipped before onLuggageSelectChange runs, so the callback already sees the new
    // checked value. The button is disabled while luggage is null.
    WAKButton(
        text = if (isChecked) {
            state.getSuccessValue()?.chosenProductLabel.orEmpty()
        } else {
            state.getSuccessValue()?.addProductLabel.orEmpty()
        },
        style = if (isChecked) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
        onClick = {
            item.checkedState.value = !item.checkedState.value
            onLuggageSelectChange(item)
        },
        enabled = luggage != null,
        leadingIcon = if (isChecked) {
            painterResource(id = R.drawable.ic_checked_white)
        } else {
            null
        },
    )
}

/**
 * Reports the item through onLuggageChangeClick. The label is empty when luggage is null, and the
 * button has no enabled condition of its own.
 */
@Composable
private fun ChangeButton(
    luggage: OfferConfiguratorProductsUI.Luggage?,
    onLuggageChangeClick: (OfferConfiguratorProductsUI.Luggage.Item) -> Unit,
    item: OfferConfiguratorProductsUI.Luggage.Item,
) {
    WAKTextButton(
        text = luggage?.changeParameterLabel.orEmpty(),
        buttonSize = WAKTextButtonSize.Medium,
        onClick = {
            onLuggageChangeClick(item)
        }
    )
}
