/*
 * Renders Decoration around a text field composable that is supplied at call time, taking every
 * other argument from constructor fields. invoke takes the inner text field as its only parameter
 * and passes it to Decoration as content, so an instance can serve wherever a lambda of that shape
 * is expected. The constructor values stay fixed. The only per-call input is the slot, together
 * with the value's text and the error flag derived from errorText.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class WAKTextFieldInnerContent(
    private val value: TextFieldValue,
    private val errorText: String?,
    private val label: String?,
    private val placeholder: String?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val leadingIcon: Painter?,
    private val trailingIcon: Painter?,
    private val prefix: String?,
    private val labelContent: (@Composable () -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val interactionSource: MutableInteractionSource,
    private val visualTransformation: VisualTransformation?,
    private val progress: Float,
    private val suffix: String?,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val paddingStart: Dp,
    private val paddingEnd: Dp,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Decoration receives only value.text, so selection and composition ranges are not passed.
        // The error flag comes from errorText: null or empty gives false, and a non-empty string
        // such as "Required" gives true. progress 8f becomes an 8.dp corner radius, and a null
        // visualTransformation becomes VisualTransformation.None.
        Decoration(
            value = value.text,
            label = label,
            placeholder = placeholder,
            enabled = enabled,
            readOnly = readOnly,
            error = errorText?.isNotEmpty() == true,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            suffix = prefix,
            trailingContent = labelContent,
            onTrailingIconClick = onClick,
            content = innerTextField,
            interactionSource = interactionSource,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            cornerRadius = progress.dp,
            prefix = suffix,
            minLines = maxLines,
            centered = singleLine,
            minHeight = paddingStart,
            verticalPadding = paddingEnd,
        )
    }
}
