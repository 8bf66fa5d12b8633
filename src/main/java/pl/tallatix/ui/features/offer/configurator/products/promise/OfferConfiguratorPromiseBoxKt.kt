/*
 * Renders the promise section of the offer configurator: a heading and one bordered card for the
 * first promise item, showing its price, a details button and a toggle button. Everything is read
 * from an OperationState. With no success value, the same layout is drawn as a skeleton. Once
 * loaded without an item, nothing is drawn. The card's colours and border, and the add button's
 * label, style and icon, all branch on the item's selectedState. AddBtn flips that state before
 * calling onPromiseClick, while DetailsBtn only forwards the item, and both show empty labels
 * until a success value exists.
 */
package pl.tallatix.ui.features.offer.configurator.products.promise

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfferConfiguratorPromiseBox(
    products: OperationState<OfferConfiguratorProductsUI>,
    onPromiseClick: (OfferConfiguratorProductsUI.Promise.Item) -> Unit,
    onPromiseDetailsClick: (OfferConfiguratorProductsUI.Promise.Item) -> Unit,
) {
    // Only the first promise item is ever shown. It is null both while loading and when the loaded
    // promise, or its item list, is missing or empty, so the check below uses successValue to tell
    // these cases apart.
    val item = products.successValue?.promise?.items?.firstOrNull()
    // While loading the box is shown as a skeleton; once loaded it is shown only if a promise item exists
    if (products.successValue == null || item != null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Inside this block, item == null can only mean loading, because a loaded state
            // without an item never gets here. So the 176 dp wide skeleton flag passed below is
            // true exactly while loading.
            WAKText(
                text = products.successValue?.promise?.title,
                modifier = Modifier.skeletonGray100(Modifier.width(176.dp), item == null),
                style = WAKTypography.headlineLargeStyle,
            )
            // Fixed 12 dp gap between the heading and the card.
            Spacer(modifier = Modifier.height(12.dp))
            // Card styling: a selected item gets a themeColor7 fill with a 2 dp themeColor8
            // border, while any other item gets themeColor3 with a 1 dp themeColor13 border.
            // Skeleton, fill and border all use the same 8 dp rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .skeletonGray100(padded = item == null, shape = RoundedCornerShape(8.dp))
                    .background(
                        if (item?.selectedState?.value == true) {
                            WAKColors.themeColor7()
                        } else {
                            WAKColors.themeColor3()
                        },
                        RoundedCornerShape(8.dp),
                    )
                    .border(
                        if (item?.selectedState?.value == true) 2.dp else 1.dp,
                        if (item?.selectedState?.value == true) {
                            WAKColors.themeColor8()
                        } else {
                            WAKColors.themeColor13()
                        },
                        RoundedCornerShape(8.dp),
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.medium)
                ) {
                    // The item name stays null during loading, when only the skeleton is visible.
                    WAKText(
                        text = item?.name,
                        style = WAKTypography.subtitleStyle,
                    )
                    Spacer(modifier = Modifier.height(Paddings.medium))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Narrow screens put the price above the buttons
                        if (LocalConfiguration.current.screenWidthDp < 400) {
                            Column {
                                // Price line: a gratis item reads "0 " plus the localized free
                                // text, followed by its regular priceLabel struck through in
                                // themeColor15. A paid item shows its priceLabel alone, with no
                                // struck part.
                                Text(
                                    text = buildAnnotatedString {
                                        append(
                                            if (item?.gratis == true) {
                                                "0 " + stringResource(R.string.free)
                                            } else {
                                                item?.priceLabel
                                            }
                                        )
                                        append(" ")
                                        // The item.priceLabel inside this branch needs no safe
                                        // call, because the item?.gratis == true check smart-casts
                                        // item to non-null.
                                        if (item?.gratis == true) {
                                            withStyle(
                                                SpanStyle(
                                                    color = WAKColors.themeColor15(),
                                                    fontSize = WAKTypography.captionBoldStyle.fontSize,
                                                    fontWeight = WAKTypography.captionBoldStyle.fontWeight,
                                                    fontStyle = WAKTypography.captionBoldStyle.fontStyle,
                                                    fontFamily = WAKTypography.captionBoldStyle.fontFamily,
                                                    letterSpacing = WAKTypography.captionBoldStyle.letterSpacing,
                                                    textDecoration = TextDecoration.LineThrough,
                                                )
                                            ) {
                                                append(item.priceLabel)
                                            }
                                        }
                                        append(" ")
                                        // In the narrow layout, the summary label is appended to
                                        // the same Text as a caption-bold span in themeColor30,
                                        // instead of the separate WAKText used in the wide layout.
                                        withStyle(
                                            SpanStyle(
                                                color = WAKColors.themeColor30(),
                                                fontSize = WAKTypography.captionBoldStyle.fontSize,
                                                fontWeight = WAKTypography.captionBoldStyle.fontWeight,
                                                fontStyle = WAKTypography.captionBoldStyle.fontStyle,
                                                fontFamily = WAKTypography.captionBoldStyle.fontFamily,
                                                letterSpacing = WAKTypography.captionBoldStyle.letterSpacing,
                                            )
                                        ) {
                                            append(products.successValue?.promise?.priceSummaryLabel)
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    style = WAKTypography.subtitleStyle,
                                )
                                // Buttons sit right-aligned on their own row under the price, with
                                // details first and the add toggle last.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = Paddings.medium),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    DetailsBtn(products, item, onPromiseDetailsClick)
                                    Spacer(modifier = Modifier.width(Paddings.small))
                                    AddBtn(products, item, onPromiseClick)
                                }
                            }
                        } else {
                            // Wide layout: the price column takes weight 1f, so it absorbs the
                            // leftover width and the two buttons keep their natural size at the
                            // end, spaced by Paddings.small.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = buildAnnotatedString {
                                            // Same price text as the narrow branch, but without
                                            // the summary span, which is shown separately below.
                                            append(
                                                if (item?.gratis == true) {
                                                    "0 " + stringResource(R.string.free)
                                                } else {
                                                    item?.priceLabel
                                                }
                                            )
                                            append(" ")
                                            // The smart cast works the same way as in the narrow
                                            // branch, so item is non-null here.
                                            if (item?.gratis == true) {
                                                withStyle(
                                                    SpanStyle(
                                                        color = WAKColors.themeColor15(),
                                                        fontSize = WAKTypography.captionBoldStyle.fontSize,
                                                        fontWeight = WAKTypography.captionBoldStyle.fontWeight,
                                                        fontStyle = WAKTypography.captionBoldStyle.fontStyle,
                                                        fontFamily = WAKTypography.captionBoldStyle.fontFamily,
                                                        letterSpacing = WAKTypography.captionBoldStyle.letterSpacing,
                                                        textDecoration = TextDecoration.LineThrough,
                                                    )
                                                ) {
                                                    append(item.priceLabel)
                                                }
                                            }
                                            append(" ")
                                        },
                                        style = WAKTypography.subtitleStyle,
                                    )
                                    // The summary label gets its own caption-bold line under the
                                    // price, and stays null until loaded.
                                    WAKText(
                                        text = products.successValue?.promise?.priceSummaryLabel,
                                        style = WAKTypography.captionBoldStyle,
                                    )
                                }
                                DetailsBtn(products, item, onPromiseDetailsClick)
                                AddBtn(products, item, onPromiseClick)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Toggle button for the promise item. When the item is selected, it shows chosenProductLabel in
 * Secondary style with a leading icon. Otherwise it shows addProductLabel in Primary style with no
 * icon. Both labels fall back to an empty string while the state has no success value.
 */
@Composable
private fun AddBtn(
    products: OperationState<OfferConfiguratorProductsUI>,
    item: OfferConfiguratorProductsUI.Promise.Item?,
    onPromiseClick: (OfferConfiguratorProductsUI.Promise.Item) -> Unit,
) {
    WAKButton(
        text = if (item?.selectedState?.value == true) {
            products.successValue?.chosenProductLabel ?: ""
        } else {
            products.successValue?.addProductLabel ?: ""
        },
        style = if (item?.selectedState?.value == true) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
        onClick = {
            if (item != null) {
                // The flip happens before the callback, so onPromiseClick receives the item with
                // its new selection already set. When item is null, as during loading, the click
                // does nothing at all.
                item.selectedState.value = !item.selectedState.value
                onPromiseClick(item)
            }
        },
        leadingIcon = if (item?.selectedState?.value == true) painterResource(2131230987) else null,
    )
}

/**
 * Text button that passes the item to onPromiseDetailsClick. It changes no state, does nothing
 * while item is null, and shows an empty label until detailsLabel is loaded.
 */
@Composable
private fun DetailsBtn(
    products: OperationState<OfferConfiguratorProductsUI>,
    item: OfferConfiguratorProductsUI.Promise.Item?,
    onPromiseDetailsClick: (OfferConfiguratorProductsUI.Promise.Item) -> Unit,
) {
    WAKTextButton(
        text = products.successValue?.detailsLabel ?: "",
        buttonSize = WAKTextButtonSize.Medium,
        onClick = { item?.let(onPromiseDetailsClick) },
    )
}
