/*
 * Renders WAKTextField with a fixed sample value, label, placeholder and supporting text and the
 * calendar drawable as both leading and trailing icon, leaving every other argument at
 * WAKTextField's defaults. Edits go to a callback that discards them.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue

private class WAKTextFieldPreviewContent {
    @Composable
    operator fun invoke() {
        WAKTextField(
            value = TextFieldValue("Value"),
            onValueChange = WAKTextFieldPreviewOnValueChange,
            label = "Label",
            placeholder = "Left",
            supportingText = "Right",
            leadingIcon = painterResource(R.drawable.calendar),
            trailingIcon = painterResource(R.drawable.calendar),
        )
    }
}
