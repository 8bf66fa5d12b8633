/*
 * Draws a styled Material button: the style gives its colors and border, and the size gives its
 * height, corner radius, padding and spinner size. The body shows either an optional leading icon,
 * an optional tri-state checkbox, one line of text and an optional trailing icon, or only a
 * progress spinner when selected. While the button is enabled, a press tracked through the
 * interaction source or a short flash after a tap switches the background to the style's disabled
 * container color. Ripples are switched off inside the button, so this color swap is the visible
 * press feedback.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.widgets.indication.NoRippleTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.tallatix.ui.theme.WAKTypography

/**
 * Stroke width of the spinner shown while selected.
 */
private val progressStrokeWidth = 1.5.dp
/**
 * Gap between the text and each icon, and between the checkbox and the text.
 */
private val iconSpacing = 8.dp

@Composable
fun WAKButton(
    text: String,
    modifier: Modifier = Modifier,
    style: WAKButtonStyle = WAKButtonStyle.Primary,
    size: WAKButtonSize = WAKButtonSize.Normal,
    onClick: () -> Unit,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    toggleState: ToggleableState? = null,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Becomes true while the interaction source reports a press, and recomposes the button so the
    // background color can change.
    val isPressed = interactionSource.collectIsPressedAsState()
    val hapticFeedback = LocalHapticFeedback.current
    // Stays true for the short flash after each tap. Being remembered, it lasts across
    // recompositions.
    val isFlashing = remember { mutableStateOf(false) }

    // Icons and text use this tint, so they follow the enabled state even though the button's own
    // content color does not.
    val contentColor = if (enabled) {
        style.resolveContentColor()
    } else {
        style.resolveDisabledContentColor()
    }

    // Scope tied to this composable, so a pending flash coroutine is cancelled when the button
    // leaves the composition.
    val scope = rememberCoroutineScope()

    // Provides the no-ripple theme to everything inside the button.
    @Suppress("DEPRECATION_ERROR")
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        // Sets the height from size.height in dp and appends it to the caller's modifier.
        val sizeModifier = modifier.height(size.height.dp).clickable {}

        // Sets every elevation state to zero, so the button never casts a shadow.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )

        val border = if (enabled) {
            style.resolveBorderStroke()
        } else {
            style.resolveDisabledBorderStroke()
        }

        val shape = RoundedCornerShape(size.cornerRadius.dp)

        val padding = PaddingValues(
            start = size.horizontalPadding.dp,
            top = size.verticalPadding.dp,
            end = size.horizontalPadding.dp,
            bottom = size.verticalPadding.dp
        )

        // Enabled and pressed or flashing gives the disabled container color, and enabled and idle
        // gives the normal one. When disabled, Button applies disabledBackgroundColor no matter
        // what backgroundColor holds.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enabled && (isPressed.value || isFlashing.value)) style.resolveDisabledContainerColor() else style.resolveContainerColor(),
            contentColor = style.resolveContentColor(),
            disabledBackgroundColor = style.resolveDisabledContainerColor(),
            disabledContentColor = style.resolveDisabledContentColor()
        )

        Button(
            onClick = {
                // Keeps the pressed background visible for a short moment after a tap
                scope.launch {
                    // Set before the delay and cleared after it, so a tap with no long press still
                    // shows the pressed color for about 50 ms.
                    isFlashing.value = true
                    delay(50)
                    isFlashing.value = false
                }
                onClick()
            },
            modifier = sizeModifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = padding
        ) {
            // When selected is true, leadingIcon, toggleState, text and trailingIcon are not drawn
            // at all.
            if (!selected) {
                if (leadingIcon != null) {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = iconSpacing)
                            .fillMaxHeight(),
                        tint = contentColor
                    )
                }

                // The checkbox is drawn only when a state is given. It sits between the leading
                // icon and the text.
                if (toggleState != null) {
                    WAKTriStateCheckbox(
                        state = toggleState,
                        null,
                        modifier = Modifier.padding(end = iconSpacing)
                    )
                }

                // Copies the shared body style and applies the content color, so disabled buttons
                // show the disabled tint.
                val textStyle = WAKTypography.bodyLargeStyle.copy(color = contentColor)

                // Limited to one line, and long labels end with an ellipsis instead of making the
                // button taller.
                Text(
                    text = text,
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (trailingIcon != null) {
                    Icon(
                        painter = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = iconSpacing)
                            .fillMaxHeight(),
                        tint = contentColor
                    )
                }
            } else {
                // A progress indicator replaces the content while selected
                CircularProgressIndicator(
                    modifier = Modifier.size(size.iconSize.dp),
                    color = style.resolveContentColor(),
                    strokeWidth = progressStrokeWidth
                )
            }
        }
    }
}

@Composable
private fun WAKButtonPreview() {
    // Sets selected to true, so this preview shows only the spinner even though icons and a toggle
    // state are also passed.
    WAKButton(text = "Dopasuj oferte", style = WAKButtonStyle.Reservation, size = WAKButtonSize.Normal, onClick = {}, leadingIcon = painterResource(R.drawable.ic_airplane_filled_flex), trailingIcon = painterResource(R.drawable.ic_arrow), toggleState = ToggleableState.On, selected = true)
}
