/*
 * Renders the second step of adding an order: a header, a description, a code entry field and a
 * link that asks for the code to be sent by e-mail. Typed text is written straight into the shared
 * orderAddUI object, so the caller reads the entered code from orderAddUI.orderSMSCode rather than
 * getting it through a callback. The caller controls the error flow: showHint picks the field
 * label, and changeError is called only to clear the error. isEmailCodeSend decides whether the
 * send link or a progress spinner is shown.
 */
package pl.tallatix.ui.features.orders.addOrder

import pl.tallatix.ui.features.orders.content
import pl.tallatix.ui.features.orders.field
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.model.OrderAddUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

@Composable
fun OrderAddSecondStepBox(
    orderAddUI: OrderAddUI,
    isEmailCodeSend: OperationState<Boolean>,
    onEmailSend: () -> Unit,
    showHint: Boolean,
    changeError: (Boolean) -> Unit
) {
    // The field starts empty each time this state is created. It is kept separately from
    // orderAddUI, and every edit updates both, so the two stay in step only through onValueChange
    // below.
    val textFieldValueState = rememberTextFieldValue(text = "")
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = Paddings.content, end = Paddings.content),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            WAKText(
                orderAddUI.header,
                Modifier.align(Alignment.CenterHorizontally),
                color = WAKColors.themeColor23,
                style = WAKTypography.headlineLargeStyle,
            )
            Text(
                text = orderAddUI.description.toAnnotatedString(WAKTypography.getButtonBoldStyle()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Paddings.content
                    ),
                textAlign = TextAlign.Center,
                style = WAKTypography.getButtonBoldStyle()
            )

            Spacer(modifier = Modifier.height(40f.dp))

            WAKText(
                orderAddUI.fromLabel,
                style = WAKTypography.captionStyle,
                color = WAKColors.themeColor30
            )
            // The keyboard is a numeric password pad. Any non-empty input clears the caller's
            // error flag. For example, typing "4" calls changeError(false), but deleting back to
            // "" makes no call, so an error that was already cleared stays cleared. The label
            // shows the remote-config invalid-code message only while showHint is true.
            WAKTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = Paddings.field),
                value = textFieldValueState.value,
                onValueChange = {
                    textFieldValueState.value = it
                    orderAddUI.orderSMSCode = it.text
                    if (!it.text.isNullOrEmpty()) changeError(false)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                label = if (showHint) RemoteConfigKeys.invalidCodeMessage else "",
                placeholder = stringResource(R.string.order_code_placeholder)
            )

            // If orderInfo or its text is null, an empty annotated string is used instead, so
            // ClickableText always gets a value. An empty string has no "URL" annotation, so no
            // click can trigger onEmailSend.
            val text = orderAddUI.orderInfo?.text?.toAnnotatedString(WAKTypography.getButtonBoldStyle())
                ?: AnnotatedString.Builder().toAnnotatedString()

            // While the send operation is InProgress, the link is replaced by a spinner, so it
            // cannot be clicked again until the state moves on. Every other state shows the link
            // again.
            if (isEmailCodeSend is OperationState.InProgress<*>){
                Box(modifier = Modifier.fillMaxWidth()){
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24f.dp),
                        color = WAKColors.themeColor26
                    )
                }
            } else {
                // start and end are both the clicked character offset, so a match happens only
                // when a "URL" range covers that character. For example, with the tag on
                // characters 0–5, a click at offset 3 sends the e-mail and a click at offset 8
                // does nothing. The annotation's value is not used.
                ClickableText(
                    text = text,
                    modifier = Modifier.height(IntrinsicSize.Min),
                    style = WAKTypography.getButtonBoldStyle(),
                    onClick = { offset ->
                        // Only a click on the "URL" annotated part triggers the e-mail send
                        text.getStringAnnotations(
                            tag = "URL",
                            start = offset,
                            end = offset
                        ).firstOrNull()?.let { annotation ->
                            onEmailSend()
                        }
                    }
                )
            }
        }
    }
}
