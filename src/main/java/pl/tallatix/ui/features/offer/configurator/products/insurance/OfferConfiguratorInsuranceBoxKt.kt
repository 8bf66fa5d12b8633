/*
 * Renders the offer configurator's insurance section from an OperationState: a headline, then
 * either one insurance card or a horizontal pager of cards. While the state has no success value,
 * three null placeholder items are drawn as skeletons and every label falls back to empty text.
 * OfferConfiguratorInsuranceBox draws the title and hands the state to InsuranceList, which picks
 * a lone card or the pager; each InsuranceBox lays out name, price and two buttons. Selection
 * lives in each item's mutable selected value: AddBtn flips it and then calls onChoose, and the
 * card's background, border, button style and icon all read it back.
 */
package pl.tallatix.ui.features.offer.configurator.products.insurance

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize

/**
 * Select/unselect button for one card. A null item, which is a loading placeholder, still renders
 * the button, but its clicks do nothing.
 */
@Composable
private fun AddBtn(
    state: OperationState<OfferConfiguratorProductsUI>,
    item: OfferConfiguratorProductsUI.Insurance.Item?,
    onChoose: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit
) {
    // The label, style and icon all follow selected. The label stays empty until the products
    // load.
    val text = if (item?.selected?.value == true) {
        state.successValue?.chosenProductLabel.orEmpty()
    } else {
        state.successValue?.addProductLabel.orEmpty()
    }
    val style = if (item?.selected?.value == true) WAKButtonStyle.Secondary else WAKButtonStyle.Primary
    WAKButton(
        text = text,
        style = style,
        onClick = {
            if (item != null) {
                // The flag is flipped before notifying, so onChoose already sees the new value.
                // For example, an unselected item becomes selected and on recomposition the button
                // switches from Primary to Secondary and gains the leading icon.
                item.selected.value = !item.selected.value
                onChoose(item)
            }
        },
        leadingIcon = if (item?.selected?.value == true) painterResource(2131230987) else null
    )
}

/**
 * The label comes from the loaded products. Clicks on a placeholder are ignored; otherwise the
 * item is passed to onDetailsClick unchanged.
 */
@Composable
private fun DetailsBtn(
    state: OperationState<OfferConfiguratorProductsUI>,
    item: OfferConfiguratorProductsUI.Insurance.Item?,
    onDetailsClick: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit
) {
    WAKTextButton(
        text = state.successValue?.detailsLabel.orEmpty(),
        buttonSize = WAKTextButtonSize.Medium,
        onClick = {
            if (item != null) {
                onDetailsClick(item)
            }
        }
    )
}

/**
 * One card. index only picks the skeleton shade: page 0 uses skeletonGray100 and every later page
 * skeletonGray50, and both get padded set while item is null.
 */
@Composable
private fun InsuranceBox(
    index: Int,
    item: OfferConfiguratorProductsUI.Insurance.Item?,
    state: OperationState<OfferConfiguratorProductsUI>,
    onChoose: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit,
    onDetailsClick: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .then(
            if (index == 0) Modifier.skeletonGray100(padded = item == null, shape = RoundedCornerShape(8.dp))
            else Modifier
        )
        .then(
            if (index != 0) Modifier.skeletonGray50(padded = item == null, shape = RoundedCornerShape(8.dp))
            else Modifier
        )
        .background(
            if (item?.selected?.value == true) WAKColors.themeColor7() else WAKColors.themeColor3(),
            RoundedCornerShape(8.dp)
        )
        .then(
            if (item != null) {
                // The border exists only for a real item: 2dp in themeColor8 when selected, 1dp in
                // themeColor13 otherwise. Placeholders get only the background.
                Modifier.border(
                    if (item?.selected?.value == true) 2.dp else 1.dp,
                    if (item?.selected?.value == true) WAKColors.themeColor8() else WAKColors.themeColor13(),
                    RoundedCornerShape(8.dp)
                )
            } else {
                Modifier
            }
        )
    Box(modifier = modifier) {
        Column(modifier = Modifier.padding(Paddings.medium)) {
            WAKText(text = item?.name, style = WAKTypography.titleMediumStyle)
            Spacer(Modifier.height(Paddings.medium))
            // The breakpoint reads the device screen width, not the card's width. A 360dp screen
            // takes this stacked branch, while a 411dp screen takes the single-row branch.
            if (LocalConfiguration.current.screenWidthDp < 400) {
                // Narrow screens: price on its own line, buttons below aligned to the end
                Text(
                    text = buildAnnotatedString {
                        // Only the price gets the title font and themeColor30. The space and the
                        // summary label keep the outer captionStyle, so both parts share one line
                        // that can wrap.
                        withStyle(
                            SpanStyle(
                                fontStyle = WAKTypography.titleMediumStyle.fontStyle,
                                fontWeight = WAKTypography.titleMediumStyle.fontWeight,
                                fontFamily = WAKTypography.titleMediumStyle.fontFamily,
                                letterSpacing = WAKTypography.titleMediumStyle.letterSpacing,
                                fontSize = WAKTypography.titleMediumStyle.fontSize,
                                color = WAKColors.themeColor30()
                            )
                        ) {
                            append(item?.priceLabel.orEmpty())
                        }
                        append(" ")
                        append(state.successValue?.insurance?.priceSummaryLabel.orEmpty())
                    },
                    modifier = Modifier.fillMaxWidth(),
                    style = WAKTypography.captionStyle
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Paddings.medium),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DetailsBtn(state, item, onDetailsClick)
                    Spacer(Modifier.width(Paddings.small))
                    AddBtn(state, item, onChoose)
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the price column all leftover width, so both buttons keep
                    // their natural size at the row's end. Its skeleton follows the whole state
                    // being loaded, not this item.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .skeletonGray100(padded = state.successValue == null)
                    ) {
                        WAKText(text = item?.priceLabel, style = WAKTypography.titleMediumStyle)
                        WAKText(
                            text = state.successValue?.insurance?.priceSummaryLabel,
                            style = WAKTypography.captionStyle
                        )
                    }
                    DetailsBtn(state, item, onDetailsClick)
                    AddBtn(state, item, onChoose)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InsuranceList(
    state: OperationState<OfferConfiguratorProductsUI>,
    onChoose: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit,
    onDetailsClick: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit
) {
    // Placeholders shown as skeletons while the products are loading
    val items: List<OfferConfiguratorProductsUI.Insurance.Item?> =
        state.successValue?.insurance?.items ?: List(3) { null }
    // The page count follows items: 3 while loading, and the loaded list's size afterwards.
    val listState = rememberPagerState { items.size }
    // A single loaded item is drawn as a plain card, so it gets no swiping, no widened layout and
    // no side padding.
    if (items.size == 1) {
        InsuranceBox(0, items.first(), state, onChoose, onDetailsClick)
    } else {
        // Scrolling is enabled only once the loaded list is non-empty, so the three placeholder
        // pages cannot be swiped.
        HorizontalPager(
            state = listState,
            modifier = Modifier
                .layout { measurable, constraints ->
                    // Let the pager extend 32dp beyond the parent's width
                    val placeable = measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + 32.dp.roundToPx())
                    )
                    // The layout reports the widened size. Because fillMaxWidth comes after this
                    // modifier, the pager fills the width raised by 32dp rather than the parent's
                    // width.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = if (listState.currentPage == listState.pageCount - 1 && listState.pageCount > 1) {
                    // Padding mirrors on the last page. With 3 pages, pages 0 and 1 get medium
                    // start and large end, and page 2 gets large start and medium end, so the
                    // wider side always faces the neighbouring page. With 0 pages, currentPage 0
                    // never equals -1, so start is medium and end is large.
                    Paddings.large
                } else {
                    Paddings.medium
                },
                end = if (listState.currentPage == listState.pageCount - 1) Paddings.medium else Paddings.large
            ),
            pageSpacing = Paddings.medium,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = !state.successValue?.insurance?.items.isNullOrEmpty()
        ) { page ->
            InsuranceBox(page, items[page], state, onChoose, onDetailsClick)
        }
    }
}

/**
 * Public entry point: a headline plus the card list, both driven by the same state and callbacks.
 */
@Composable
fun OfferConfiguratorInsuranceBox(
    offerConfiguratorProducts: OperationState<OfferConfiguratorProductsUI>,
    onChoose: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit,
    onDetailsClick: (OfferConfiguratorProductsUI.Insurance.Item) -> Unit
) {
    Column {
        // True while loading. It is passed to skeletonGray100 together with a 180dp width
        // modifier, so the title shows as a fixed-width skeleton until the title text arrives.
        val value = offerConfiguratorProducts.successValue == null
        val modifier = Modifier.skeletonGray100(Modifier.width(180.dp), value)
        val text = offerConfiguratorProducts.successValue?.insurance?.title
        val headlineLargeStyle = WAKTypography.headlineLargeStyle
        WAKText(text, modifier, WAKColors.themeColor23(), style = headlineLargeStyle)
        // 12dp separates the headline from the cards in every state.
        Spacer(Modifier.height(12.dp))
        InsuranceList(offerConfiguratorProducts, onChoose, onDetailsClick)
    }
}
