package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * Mirrors the full WAKTextField argument list. Unlike WAKTextFieldInnerContent, this keeps isError
 * and errorText and passes them separately. A flag can therefore be set without text, or text
 * without the flag, and nothing here reconciles the two.
 */
private class WAKTextFieldContent(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val modifier: Modifier?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val label: String?,
    private val placeholder: String?,
    private val supportingText: String?,
    private val leadingIcon: Painter?,
    private val trailingIcon: Painter?,
    private val prefix: String?,
    private val labelContent: (@Composable () -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val visualTransformation: VisualTransformation?,
    private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?,
    private val interactionSource: MutableInteractionSource?,
    private val suffix: String?,
    private val minHeight: Dp,
    private val helperText: String?,
    private val errorText: String?,
    private val isError: Boolean,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val active: Boolean,
    private val paddingStart: Dp,
    private val paddingEnd: Dp,
) {

    @Composable
    operator fun invoke() {
        // Every value goes through unchanged, nulls included. modifier, keyboardOptions,
        // keyboardActions and interactionSource are not replaced by defaults here, and minLines is
        // not checked against maxLines.
        WAKTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            label = label,
            placeholder = placeholder,
            supportingText = supportingText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = prefix,
            labelContent = labelContent,
            onClick = onClick,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            suffix = suffix,
            minHeight = minHeight,
            helperText = helperText,
            errorText = errorText,
            isError = isError,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            active = active,
            paddingStart = paddingStart,
            paddingEnd = paddingEnd,
        )
    }
}
