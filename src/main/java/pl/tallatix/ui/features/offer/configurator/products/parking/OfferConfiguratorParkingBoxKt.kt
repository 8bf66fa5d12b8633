/*
 * Renders the parking section of an offer configurator: a title above a list of parking cards,
 * shown as one card or as a horizontal pager. While the products state gives no success value, the
 * title and cards get skeleton modifiers, and two empty placeholder cards stand in for items. Each
 * card looks up its price in a shared snapshot map, keyed by the item id and the item's two state
 * values. When no price entry is found, the card falls back to the item's own price label and to
 * the initial dates string. Selection lives in each item's mutable `selected` state, which
 * ChooseBtn clears on all items before toggling the tapped one.
 */
package pl.tallatix.ui.features.offer.configurator.products.parking

import pl.tallatix.ui.features.offer.configurator.successValueOrNull
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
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
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI.Parking.Item
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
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

@Composable
public fun ChangeParametersBtn(
    state: OperationState<OfferConfiguratorProductsUI?>,
    item: Item?,
    changeParameters: (Item) -> Unit,
) {
    // When successValueOrNull yields nothing, the label becomes an empty string. A click on a
    // placeholder card does nothing, because the callback runs only for a non-null item.
    val success = state.successValueOrNull()
    WAKTextButton(
        text = success?.parking?.changeParameterLabel.orEmpty(),
        buttonSize = WAKTextButtonSize.Medium,
        onClick = { item?.let { changeParameters(it) } },
    )
}

@Composable
public fun ChooseBtn(
    state: OperationState<OfferConfiguratorProductsUI?>,
    item: Item?,
    changeParameters: (Item) -> Unit,
) {
    // A null item counts as not selected, so placeholders show the add label and the Primary style
    // without an icon.
    val isSelected = item?.selected?.value == true
    val success = state.successValueOrNull()
    WAKButton(
        text = if (isSelected) success?.chosenProductLabel.orEmpty() else success?.addProductLabel.orEmpty(),
        onClick = {
            item?.let {
                // The old value must be read before the loop clears every item, this one included.
                // Otherwise the toggle below would always select. Tapping a selected item gives
                // old true, then false after clearing, so it is deselected. Tapping an unselected
                // one gives old false, so it becomes the only selected item.
                val oldValue = it.selected.value
                // Only one parking item can be selected at a time
                state.successValueOrNull()?.parking?.items?.forEach { parkingItem ->
                    parkingItem.selected.value = false
                }
                it.selected.value = !oldValue
                // The callback runs after the toggle for both selection and deselection, so it
                // sees the item's new selected value.
                changeParameters(it)
            }
        },
        style = if (isSelected) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
        leadingIcon = if (isSelected) painterResource(R.drawable.ic_check) else null,
    )
}

@Composable
public fun OfferConfiguratorParkingBox(
    offerConfiguratorProducts: OperationState<OfferConfiguratorProductsUI?>,
    onChoose: (Item) -> Unit,
    onDetailsClick: (Item) -> Unit,
    prices: SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>,
    initialDates: String,
) {
    // The title is empty and skeleton-padded, with a 180dp width modifier, until a success value
    // exists.
    Column {
        val success = offerConfiguratorProducts.successValueOrNull()
        val isSkeleton = success == null
        WAKText(
            text = success?.parking?.title,
            style = WAKTypography.headlineLargeStyle,
            color = WAKColors.themeColor23(),
            modifier = Modifier.skeletonGray100(
                padded = isSkeleton,
                conditionedModifier = Modifier.width(180.dp),
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // onChoose reaches the card's choose button and onDetailsClick reaches its
        // change-parameters button.
        ParkingList(
            state = offerConfiguratorProducts,
            parkingPrices = prices,
            initialDates = initialDates,
            chooseProduct = onChoose,
            changeParameters = onDetailsClick
        )
    }
}

@Composable
public fun ParkingItem(
    index: Int,
    parkingItem: Item?,
    parkingPrices: SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>,
    initialDates: String,
    sate: OperationState<OfferConfiguratorProductsUI?>,
    changeParameters: (Item) -> Unit,
    chooseProduct: (Item) -> Unit,
) {
    val isSelected = parkingItem?.selected?.value == true
    // A lookup happens only when both state values are set. For example, id 3 with values a and b
    // reads key Triple(3, a, b). If either value is null or no entry exists, price stays null and
    // the fallbacks below apply.
    val price = parkingItem?.let {
        val firstValue = it.firstState.value
        val secondValue = it.secondState.value
        if (firstValue != null && secondValue != null) {
            parkingPrices[Triple(it.id, firstValue, secondValue)]
        } else {
            null
        }
    }
    // The dates caption uses the price's dateLabel once that price operation has succeeded, and
    // initialDates until then.
    val address = price?.successValueOrNull()?.dateLabel ?: initialDates
    // If there is no successful price, the item's own label is shown; for a placeholder this is
    // null.
    val priceLabel = price?.successValueOrNull()?.priceLabel ?: parkingItem?.priceLabel
    // The first card uses skeletonGray100 and later cards use skeletonGray50, padded only for
    // placeholders. The background turns to the selected colour, and only real items get a border:
    // 2dp in the selected colour, or 1dp otherwise.
    val itemModifier = Modifier
        .fillMaxWidth()
        .then(
            if (index == 0) {
                Modifier.skeletonGray100(
                    padded = parkingItem == null,
                    shape = RoundedCornerShape(8.dp),
                )
            } else {
                Modifier
            },
        )
        .then(
            if (index != 0) {
                Modifier.skeletonGray50(
                    padded = parkingItem == null,
                    shape = RoundedCornerShape(8.dp),
                )
            } else {
                Modifier
            },
        )
        .background(
            if (isSelected) WAKColors.themeColor7() else WAKColors.themeColor25(),
            shape = RoundedCornerShape(8.dp),
        )
        .then(
            if (parkingItem != null) {
                Modifier.border(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) WAKColors.themeColor24() else WAKColors.themeColor14(),
                    shape = RoundedCornerShape(8.dp),
                )
            } else {
                Modifier
            },
        )
    Box(modifier = itemModifier) {
        Column(
            modifier = Modifier.padding(Paddings.medium),
        ) {
            WAKText(
                text = parkingItem?.name,
                style = WAKTypography.headlineSmallStyle,
            )
            Spacer(
                modifier = Modifier.height(Paddings.medium),
            )
            WAKText(
                text = address,
                style = WAKTypography.captionBoldStyle,
            )
            Spacer(
                modifier = Modifier.height(Paddings.medium),
            )
            val configuration = LocalConfiguration.current
            // Screens narrower than 400dp stack the price text above a right-aligned button row.
            // Wider screens place the price and the buttons in one row.
            if (configuration.screenWidthDp < 400) {
                Column {
                    Text(
                        buildAnnotatedString {
                            // Only the price part copies the headlineSmall font fields and the
                            // price colour. The summary that follows keeps the captionBold style
                            // set on the Text.
                            withStyle(
                                SpanStyle(
                                    fontStyle = WAKTypography.headlineSmallStyle.fontStyle,
                                    fontWeight = WAKTypography.headlineSmallStyle.fontWeight,
                                    fontFamily = WAKTypography.headlineSmallStyle.fontFamily,
                                    letterSpacing = WAKTypography.headlineSmallStyle.letterSpacing,
                                    fontSize = WAKTypography.headlineSmallStyle.fontSize,
                                    color = WAKColors.themeColor30(),
                                ),
                            ) {
                                append(priceLabel.orEmpty())
                            }
                            // The space keeps the price and the summary label apart inside the
                            // single annotated string.
                            append(" ")
                            append(sate.successValueOrNull()?.parking?.priceSummaryLabel.orEmpty())
                        },
                        modifier = Modifier.fillMaxWidth(),
                        style = WAKTypography.captionBoldStyle,
                    )
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth().padding(top = Paddings.medium),
                    ) {
                        // In this narrow layout an explicit small spacer separates the buttons.
                        // The wide layout gets the same gap from spacedBy.
                        ChangeParametersBtn(
                            state = sate,
                            item = parkingItem,
                            changeParameters = changeParameters
                        )
                        Spacer(modifier = Modifier.width(Paddings.small))
                        ChooseBtn(
                            state = sate,
                            item = parkingItem,
                            changeParameters = chooseProduct
                        )
                    }
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The weight makes the price column take all the width the two buttons leave
                    // free.
                    Column(modifier = Modifier.weight(1f, fill = true)) {
                        WAKText(
                            text = priceLabel,
                            style = WAKTypography.headlineSmallStyle,
                        )
                        WAKText(
                            text = sate.successValueOrNull()?.parking?.priceSummaryLabel,
                            style = WAKTypography.captionBoldStyle,
                        )
                    }
                    ChangeParametersBtn(
                        state = sate,
                        item = parkingItem,
                        changeParameters = changeParameters
                    )
                    ChooseBtn(
                        state = sate,
                        item = parkingItem,
                        changeParameters = chooseProduct
                    )
                }
            }
        }
    }
}

@Composable
public fun ParkingList(
    state: OperationState<OfferConfiguratorProductsUI?>,
    parkingPrices: SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>,
    initialDates: String,
    chooseProduct: (Item) -> Unit,
    changeParameters: (Item) -> Unit,
) {
    // Until a success value exists, two null items render as skeleton placeholders. A success
    // value with an empty item list yields zero pages.
    val successValue = state.successValueOrNull()
    // Two empty placeholders are shown while the products are loading
    val parking: List<Item?> = successValue?.parking?.items ?: List<Item?>(2) { null }
    // pageCount is a lambda reading the current list size, so the pager follows a change between
    // placeholders and loaded items.
    val pagerState = rememberPagerState(
        pageCount = {
            parking.size
        },
    )
    // A single item is drawn directly, without the pager and its padding or width changes.
    if (parking.size == 1) {
        ParkingItem(
            index = 0,
            parkingItem = parking.single(),
            changeParameters = changeParameters,
            parkingPrices = parkingPrices,
            sate = state,
            chooseProduct = chooseProduct,
            initialDates = initialDates,
        )
    } else {
        // The layout modifier measures the pager with 32dp more than the parent's max width and
        // places it at the origin, so the extra width extends past the end edge. The padding
        // depends on the page: with 3 pages, page 2 (the last) gets large start and medium end
        // padding. Pages 0 and 1 get medium start and large end padding. Swiping is disabled while
        // placeholders are shown or the item list is empty.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                // Lets the pager extend 32dp beyond the width given by the parent
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        constraints = constraints.copy(
                            maxWidth = constraints.maxWidth + 32.dp.roundToPx(),
                        ),
                    )
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .fillMaxSize(),
            contentPadding = PaddingValues(
                start = if (pagerState.currentPage == pagerState.pageCount - 1 && pagerState.pageCount > 1) Paddings.large else Paddings.medium,
                end = if (pagerState.currentPage == pagerState.pageCount - 1) Paddings.medium else Paddings.large,
            ),
            pageSpacing = Paddings.medium,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = !state.successValueOrNull()?.parking?.items.isNullOrEmpty(),
        ) { index ->
            ParkingItem(
                index = index,
                parkingItem = parking[index],
                changeParameters = changeParameters,
                parkingPrices = parkingPrices,
                sate = state,
                chooseProduct = chooseProduct,
                initialDates = initialDates,
            )
        }
    }
}
