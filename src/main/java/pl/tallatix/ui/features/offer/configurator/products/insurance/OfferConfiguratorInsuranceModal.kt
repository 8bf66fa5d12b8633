/*
 * Shows an insurance item full screen: a header with a close button, the item's name, a checklist
 * of its attributes, tappable document links, and a bottom row with the price text and an
 * add/remove button. The button flips item.selected itself and then calls onChoose, so its label,
 * style and icon follow the new value on the next composition. A click that removes the item
 * stores the click time in priceChangeTime, which keeps PriceChangedToast visible over the bottom
 * of the screen for 3 s. A coroutine clears that time afterwards unless a later removal replaced
 * it.
 */
package pl.tallatix.ui.features.offer.configurator.products.insurance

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
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.configurator.PriceChangedToast
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.utils.PicPlaceholder

@Composable
fun OfferConfiguratorInsuranceModal(
    title: String,
    checkIcon: String,
    priceSummaryLabel: String,
    addProductLabel: String,
    removeLabel: String,
    item: OfferConfiguratorProductsUI.Insurance.Item,
    products: OperationState<*>,
    onClose: () -> Unit,
    onChoose: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    // Holds the wall-clock time in milliseconds of the last removal click, and 0 means no toast.
    // Because it is snapshot state, each write recomposes the modal and the toast visibility is
    // computed again.
    var priceChangeTime by remember { mutableLongStateOf(0L) }
    // Coroutines started here are cancelled when the modal leaves composition, and any pending 3 s
    // reset is dropped with them.
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Paddings.medium)
            ) {
                WAKIconButton(
                    painterResource(2131231103),
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = Paddings.medium),
                    WAKIconButtonStyle.WithoutBackground,
                    WAKIconButtonSize.Small,
                    onClose
                )
                // The title shares one Box with the close button, so it stays centred on the full
                // width whatever the button's size.
                WAKText(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = WAKColors.themeColor23(),
                    style = WAKTypography.headlineSmallStyle
                )
            }
            WAKDivider()
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.medium, top = Paddings.medium, end = Paddings.medium)) {
                WAKText(
                    text = item.name,
                    color = WAKColors.themeColor23(),
                    style = WAKTypography.subtitleStyle
                )
                Spacer(Modifier.height(Paddings.medium))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Paddings.small)
                ) {
                    // Each attribute string becomes a row with checkIcon before it. spacedBy puts
                    // Paddings.small between every child, and the trailing Spacer is a child too,
                    // so two rows end up three times Paddings.small apart. An empty list draws
                    // nothing.
                    item.attributes.forEach { text ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKImage(checkIcon) {}
                            WAKText(text = text, style = WAKTypography.bodyLargeStyle)
                        }
                        Spacer(Modifier.height(Paddings.small))
                    }
                }
                Spacer(Modifier.height(24.dp))
                // Each document label is tappable and passes its url to onUrlClick; the modal
                // never opens the link itself.
                item.documents.forEach { doc ->
                    WAKText(
                        modifier = Modifier.clickable {
                            onUrlClick(doc.url)
                        },
                        text = doc.label,
                        color = WAKColors.themeColor8(),
                        style = WAKTypography.bodyLargeStyle
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // Takes the height left over in the column, so the price row sits at the bottom
                // however many attributes and documents there are.
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Paddings.medium),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The caption style is the base for the whole string; only the span below
                    // overrides it with the headline bold values.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = WAKColors.themeColor23(),
                                    fontSize = WAKTypography.headlineBoldStyle.fontSize,
                                    fontWeight = WAKTypography.headlineBoldStyle.fontWeight,
                                    fontStyle = WAKTypography.headlineBoldStyle.fontStyle,
                                    fontFamily = WAKTypography.headlineBoldStyle.fontFamily,
                                    letterSpacing = WAKTypography.headlineBoldStyle.letterSpacing
                                )
                            ) {
                                // Only the price gets the highlight style. The space and label
                                // fall back to the caption style given to the Text.
                                append(item.priceLabel.orEmpty())
                            }
                            // For example, priceLabel "120" with priceSummaryLabel "per person"
                            // renders as "120 per person", with only "120" enlarged. A null
                            // priceLabel leaves the text starting with the space.
                            append(" ")
                            append(priceSummaryLabel)
                        },
                        modifier = Modifier.weight(1f),
                        style = WAKTypography.captionStyle
                    )
                    // These three values are read in one composition, so the label, style and icon
                    // always agree with the same selected value.
                    val text = if (item.selected.value) removeLabel else addProductLabel
                    val style = if (item.selected.value) WAKButtonStyle.Secondary else WAKButtonStyle.Primary
                    val icon = if (item.selected.value) painterResource(R.drawable.ic_remove_from_cart) else null
                    WAKButton(
                        text = text,
                        style = style,
                        leadingIcon = icon,
                        onClick = {
                            if (item.selected.value) {
                                // Only a click that removes the item starts the toast timer, so
                                // the old value has to be read here, before the flip further down.
                                // Adding the item never shows the toast.
                                val clickTime = System.currentTimeMillis()
                                priceChangeTime = clickTime
                                // Hide the toast after 3 s unless a newer removal restarted the timer
                                coroutineScope.launch {
                                    delay(3000)
                                    // Example: removals at 1000 ms and 2500 ms, with an add
                                    // between them. The first coroutine wakes at 4000, finds 2500
                                    // and leaves it; the second clears it at 5500.
                                    if (priceChangeTime == clickTime) {
                                        priceChangeTime = 0
                                    }
                                }
                            }
                            item.selected.value = !item.selected.value
                            onChoose()
                        }
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Visibility is computed only when this composes. With priceChangeTime 10000 and the
            // clock at 11500, the difference of 1500 is under 3000 and the toast shows. The
            // initial 0, or a reset to 0, gives a difference far above 3000 and hides it.
            // Dismissing resets the time to 0 at once.
            PriceChangedToast(products, { priceChangeTime = 0 }, System.currentTimeMillis() - priceChangeTime < 3000)
        }
    }
}

/**
 * A standalone composable value that only draws PicPlaceholder; it uses none of the modal's state.
 */
val insuranceModalLambda: @Composable () -> Unit = {
        PicPlaceholder()
    }
