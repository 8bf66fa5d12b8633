/*
 * Stores every argument for one WAKTextField call as fixed constructor fields and renders the
 * field from the composable invoke operator. Each nullable field is resolved to a concrete value
 * at call time, so a caller can leave it unset. The object keeps no mutable state of its own. The
 * only state involved is the interaction source that remember creates when none is supplied, and
 * it lives in the composition at this call site.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * Every field is a val, so the object never changes the value it was built with. Typed edits leave
 * only through onValueChange, and the field shows new text only if the caller builds a new
 * instance with the updated TextFieldValue.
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

    /**
     * When interactionSource is null, remember keeps one MutableInteractionSource across
     * recompositions, so press and focus state is not reset each time invoke runs. A null
     * keyboardActions becomes an empty KeyboardActions() with no handlers, and a null
     * keyboardOptions becomes KeyboardOptions.Default.
     */
    @Composable
    operator fun invoke() {
        // The values go through in WAKTextField's parameter order; a null modifier,
        // visualTransformation, keyboardOptions, keyboardActions or interactionSource takes
        // WAKTextField's default, and minLines is not checked against maxLines.
        WAKTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier ?: Modifier,
            enabled = enabled,
            readOnly = readOnly,
            label = label,
            hint = placeholder,
            supportingText = supportingText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            suffix = prefix,
            trailingContent = labelContent,
            trailingIconClick = onClick,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: KeyboardActions(),
            interactionSource = interactionSource ?: remember { MutableInteractionSource() },
            error = suffix,
            cornerRadius = minHeight,
            placeholder = helperText,
            prefix = errorText,
            hideBottomLabels = isError,
            singleLine = singleLine,
            minLines = maxLines,
            maxLines = minLines,
            centered = active,
            minHeight = paddingStart,
            verticalPadding = paddingEnd,
        )
    }
}
