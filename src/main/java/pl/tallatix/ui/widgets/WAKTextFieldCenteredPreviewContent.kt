/*
 * Renders WAKTextField with a fixed sample value, label, placeholder and supporting text, uses the
 * calendar drawable as both icons, and sets centered to true.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue

private class WAKTextFieldCenteredPreviewContent {
    @Composable
    operator fun invoke() {
        WAKTextField(
            value = TextFieldValue("Value"),
            onValueChange = WAKTextFieldCenteredPreviewOnValueChange,
            label = "Label",
            placeholder = "Left",
            supportingText = "Right",
            leadingIcon = painterResource(R.drawable.calendar),
            trailingIcon = painterResource(R.drawable.calendar),
            centered = true,
        )
    }
}
