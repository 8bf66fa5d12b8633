/*
 * Lays out a promise product as a sheet with three parts. A fixed header holds the close button
 * and title. A scrollable body shows the name, an optional subtitle badge, the description,
 * checked attributes and document links. A fixed footer holds the price and a choose/remove
 * button. The button reads promise.selectedState for its text, icon and style but never writes it;
 * it only calls onChoose, so the button changes once that state is updated elsewhere. A click made
 * while selected stamps changedTimestamp, which keeps PriceChangedToast visible over the bottom of
 * the sheet for 3 s, and a coroutine clears the stamp later unless a newer click replaced it.
 */
package pl.tallatix.ui.features.offer.configurator.products.promise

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.text.nonScaledSp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.features.offer.configurator.PriceChangedToast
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
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * Texts come from the caller. A null subtitle hides the badge, and checkIcon is passed to WAKImage
 * for each attribute row.
 */
@Composable
fun PromiseDetailsBottomSheet(
    title: String,
    chooseBtn: String,
    removeLabel: String,
    priceUnit: String,
    subtitle: String?,
    promise: OfferConfiguratorProductsUI.Promise.Item,
    products: OperationState<*>,
    onUrlClick: (url: String) -> Unit,
    onClose: () -> Unit,
    onChoose: () -> Unit,
    checkIcon: String,
) {
    // Wall-clock milliseconds of the last click made while the promise was selected, and 0 means
    // no toast. Writes recompose the sheet, so the toast visibility is computed again.
    var changedTimestamp by remember { mutableLongStateOf(0L) }
    // Coroutines launched here are cancelled when the sheet leaves composition, and any pending
    // reset is dropped with them.
    val scope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Paddings.large)
            ) {
                WAKIconButton(
                    icon = painterResource(id = R.drawable.ic_menu_close),
                    style = WAKIconButtonStyle.WithoutBackground,
                    size = WAKIconButtonSize.Small,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = Paddings.large),
                    onClick = onClose
                )
                WAKText(
                    text = title,
                    style = WAKTypography.headlineLargeStyle,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            WAKDivider()
            // weight(1f) gives the body only the height left between header and footer, so
            // verticalScroll scrolls within that bound. Without the weight, a tall body could take
            // all the height and leave none for the footer.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WAKText(
                    text = promise.name,
                    style = WAKTypography.headlineSmallStyle,
                    modifier = Modifier.padding(Paddings.large)
                )
                // The badge is drawn only when subtitle is non-null; an empty string still draws
                // an empty badge.
                subtitle?.let {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = Paddings.large)
                            .background(WAKColors.themeColor28(), RoundedCornerShape(4))
                    ) {
                        WAKText(
                            text = subtitle,
                            style = WAKTypography.subtitleStyle.copy(
                                lineHeight = 14.nonScaledSp(),
                                fontWeight = FontWeight.SemiBold
                            ),
                            modifier = Modifier.padding(horizontal = Paddings.small),
                            color = WAKColors.themeColor3()
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                WAKText(
                    text = promise.description,
                    style = WAKTypography.buttonBoldStyle,
                    modifier = Modifier.padding(
                        horizontal = Paddings.large
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))

                // Each attribute becomes a check icon plus text. Rows are separated only by the
                // Spacer below, because this body Column has no spacedBy.
                promise.attributes.forEach {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = Paddings.large),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKImage(imageUrl = checkIcon) {}
                        WAKText(
                            text = it,
                            style = WAKTypography.buttonBoldStyle,
                        )
                    }
                    Spacer(modifier = Modifier.height(Paddings.small))
                }
                Spacer(modifier = Modifier.height(2.dp))

                // Each document link is inset by Paddings.medium twice, once outside the tap area
                // and once around the text. A tap passes its url to onUrlClick.
                promise.documents.forEach {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = Paddings.medium)
                            .clickable { onUrlClick(it.url) }
                            .clip(RoundedCornerShape(4))
                    ) {
                        WAKText(
                            text = it.label,
                            style = WAKTypography.buttonBoldStyle,
                            modifier = Modifier.padding(
                                horizontal = Paddings.medium
                            ),
                            color = WAKColors.themeColor19()
                        )
                    }
                }
            }

            // The footer sits outside the scrolling body, so the price and button stay in view
            // while the body scrolls.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.large),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The struck-through label appears only for a gratis promise, above the main
                    // price.
                    if (promise.gratis) {
                        WAKText(
                            text = promise.priceLabel.orEmpty(),
                            style = WAKTypography.labelBoldStyle,
                            textDecoration = TextDecoration.LineThrough,
                            color = WAKColors.themeColor11(),
                        )
                    }
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = WAKTypography.displayMediumStyle.fontSize,
                                    fontFamily = WAKTypography.displayMediumStyle.fontFamily,
                                    fontWeight = WAKTypography.displayMediumStyle.fontWeight,
                                    fontStyle = WAKTypography.displayMediumStyle.fontStyle,
                                    letterSpacing = WAKTypography.displayMediumStyle.letterSpacing,
                                    color = WAKColors.themeColor30()
                                )
                            ) {
                                // A gratis promise shows "0" and the localised free text in the
                                // large style, with its real priceLabel struck through above.
                                // Otherwise it shows priceLabel, or an empty string when that is
                                // null. For example, a gratis promise with priceUnit "per person"
                                // reads "0", the free text, then "per person".
                                append(if (promise.gratis) "0 ${stringResource(id = R.string.free)}" else promise.priceLabel.orEmpty())
                            }
                            append(" ")
                            append(priceUnit)
                        },
                        style = WAKTypography.subtitleStyle,
                    )
                }

                // Text, icon and style are all read from selectedState during one composition, so
                // they always agree. While selected, the button shows the remove label with a
                // close icon in the secondary style.
                WAKButton(
                    text = if (promise.selectedState.value) removeLabel else chooseBtn,
                    leadingIcon = if (promise.selectedState.value) painterResource(R.drawable.ic_close_circle) else null,
                    style = if (promise.selectedState.value) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
                    size = WAKButtonSize.Normal,
                    onClick = {
                        if (promise.selectedState.value) {
                            // Only a click made while selected stamps the time, and it does so
                            // before onChoose runs; onChoose is called on every click. Example:
                            // stamps at 1000 ms and 2500 ms. The first coroutine wakes at 4000,
                            // sees 2500 and leaves it; the second resets at 5500.
                            val timestamp = System.currentTimeMillis()
                            changedTimestamp = timestamp
                            scope.launch {
                                delay(3000)
                                // Reset only if no newer change was made in the meantime
                                if (changedTimestamp == timestamp) {
                                    changedTimestamp = 0L
                                }
                            }
                        }
                        onChoose()
                    }
                )
            }
        }

        // navigationBarsPadding keeps the toast above the navigation bar.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Evaluated at composition: a stamp of 20000 with the clock at 21000 gives 1000 <
            // 3000, so the toast shows, while 0 gives a huge difference and hides it. The toast
            // goes away when the reset writes 0 and recomposes the sheet.
            val showToast = (System.currentTimeMillis() - changedTimestamp) < 3000
            // Dismissing clears the stamp at once. The pending coroutine then finds 0, which
            // differs from its own stamp, and does nothing.
            PriceChangedToast(
                operationState = products,
                onDismiss = { changedTimestamp = 0L },
                visible = showToast
            )
        }
    }
}

/**
 * Only draws PicPlaceholder; it uses none of the sheet's state.
 */
val promiseDetailsLambda: @Composable () -> Unit = {
        PicPlaceholder()
    }
