/*
 * Renders the first step of adding an order: a header, the first description segment, a numeric
 * order id field and an optional expandable info row. Text typed into the field is kept in local
 * state, capped below ten characters, parsed to a Long and written straight into the mutable
 * OrderAddUI passed in. The caller owns the error state: it passes orderIdRequired to show the
 * remote-config error text, and receives changeError(false) once a number parses. Local showInfo
 * state toggles the info description.
 */
package pl.tallatix.ui.features.orders.addOrder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue

import pl.tallatix.ui.features.orders.model.OrderAddUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

/**
 * changeError is only ever called with false here; raising the error is left to the caller, which
 * reflects it back through orderIdRequired.
 */
@Composable
fun OrderAddFirstStepBox(
    orderAddUI: OrderAddUI,
    orderIdRequired: Boolean,
    changeError: (isError: Boolean) -> Unit
) {

    // The field always starts empty and is not seeded from an existing orderAddUI.orderId.
    val valueFrom = rememberTextFieldValue("")
    var showInfo by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = Paddings.large,
                    end = Paddings.large
                )
        ) {
            WAKText(
                text = orderAddUI.header,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = WAKColors.themeColor23,
                style = WAKTypography.headlineLargeStyle
            )
            // Only the first segment's text is shown; the description must hold at least one
            // segment, as first() throws on an empty list.
            WAKText(
                text = orderAddUI.description.segments.first().text,
                modifier = Modifier
                    .padding(
                        top = Paddings.large
                    )
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(40.dp))
            WAKText(
                text = orderAddUI.fromLabel,
                color = WAKColors.themeColor30,
                style = WAKTypography.captionStyle,
            )

            WAKTextField(
                value = valueFrom.value,
                onValueChange = { newValue ->
                    // Longer input is ignored, the field keeps its previous value
                    if (newValue.text.length < 10) {
                        // Example: with "123456789" in the field, typing another digit gives ten
                        // characters, which is rejected, so the field keeps nine digits. Nine
                        // digits always fit in a Long, so toLongOrNull below yields null only for
                        // empty text or a non-digit character.
                        valueFrom.value = newValue
                    }
                    orderAddUI.orderId = valueFrom.value.text.toLongOrNull()
                    if (orderAddUI.orderId != null) {
                        // The error is cleared only when the text parses; emptying the field sets
                        // orderId to null but does not report an error back.
                        changeError(false)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        top = 12.dp,
                        bottom = Paddings.medium
                    ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
                placeholder = stringResource(id = R.string.order_add_first_step_hint),
                label = stringResource(id = R.string.order_add_first_step_label),
                error = if (orderIdRequired) RemoteConfigKeys.orderIdRequiredError else "",
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The whole row, info text included, appears only when orderInfo exists and has a
                // non-blank icon URL, so without an icon the description cannot be opened.
                if (!orderAddUI.orderInfo?.iconUrl.isNullOrBlank()) {
                    // orEmpty only satisfies the nullable type; the check above already ensures a
                    // non-blank URL here.
                    WAKImage(
                        imageUrl = orderAddUI.orderInfo?.iconUrl.orEmpty(),
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        content = { PicPlaceholder() }
                    )
                    // Nothing is drawn beside the icon when orderInfo.text is null; the same bold
                    // style is the annotated string's base and the Text style.
                    orderAddUI.orderInfo?.text?.toAnnotatedString(WAKTypography.buttonBoldStyle, null)?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = Paddings.medium)
                                .clickable {
                                    // Each tap flips the flag, so the description below
                                    // alternately appears and hides.
                                    showInfo = !showInfo
                                },
                            style = WAKTypography.buttonBoldStyle
                        )
                    }
                }
            }

            // showInfo can only become true through the clickable text above, so this block needs
            // an icon URL and info text to be reachable.
            if (showInfo) {
                Spacer(modifier = Modifier.padding(Paddings.medium))
                // description may be null and is passed to WAKText unchanged.
                WAKText(
                    text = orderAddUI.orderInfo?.description,
                    color = WAKColors.themeColor17,
                    style = WAKTypography.buttonBoldStyle
                )
            }
        }
    }
}
