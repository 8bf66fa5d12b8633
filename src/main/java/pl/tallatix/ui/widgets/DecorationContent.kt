/*
 * Holds a full set of Decoration arguments as constructor fields and renders Decoration with them
 * when the composable invoke operator runs. The object keeps no state beyond these fixed values,
 * so every recomposition passes the same arguments. Only two values change on the way: a null
 * visualTransformation is replaced, and the Float progress is converted to Dp.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * innerTextField is the composable slot that Decoration draws as its content, and it is forwarded
 * unchanged; onClick and labelContent may be null.
 */
private class DecorationContent(
    private val value: String,
    private val label: String?,
    private val placeholder: String?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val isError: Boolean,
    private val leadingIcon: Painter?,
    private val trailingIcon: Painter?,
    private val prefix: String?,
    private val labelContent: (@Composable () -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val innerTextField: @Composable () -> Unit,
    private val interactionSource: InteractionSource,
    private val visualTransformation: VisualTransformation?,
    private val progress: Float,
    private val suffix: String?,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val paddingStart: Dp,
    private val paddingEnd: Dp,
) {
    @Composable
    operator fun invoke() {
        // progress is read as a plain number of dp, so 4f becomes a 4.dp cornerRadius. A null
        // visualTransformation falls back to VisualTransformation.None, so Decoration always
        // receives a non-null transformation.
        Decoration(
            value = value,
            label = label,
            placeholder = placeholder,
            enabled = enabled,
            readOnly = readOnly,
            error = isError,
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
