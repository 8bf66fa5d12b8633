/*
 * Draws a flat, single-line text button with optional leading and trailing icons, sized by a
 * WAKTextButtonSize. The background is highlighted while the shared interaction source reports a
 * press, and for 50 ms after each click through a local flag; otherwise it stays unspecified. One
 * content color, picked from the enabled state, tints both icons and recolors the label. Ripple is
 * replaced through a composition-local provider, and every elevation is zero.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.widgets.indication.NoRippleTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.theme.WAKColors

/**
 * Gap in dp between an icon and the label, applied only on the icon side that faces the text.
 */
private const val iconPadding = 8f

@Composable
fun WAKTextButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonSize: WAKTextButtonSize = WAKTextButtonSize.Small,
    onClick: () -> Unit,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle? = null,
    iconSize: Dp? = null
) {

    val haptic = LocalHapticFeedback.current
    // This scope is tied to the composition, so a pending highlight reset is cancelled if the
    // button leaves the UI.
    val coroutineScope = rememberCoroutineScope()
    // A caller can pass its own interaction source to share or observe presses; the default one is
    // remembered per call site.
    val isTouched = interactionSource.collectIsPressedAsState()
    // This flag keeps the highlight visible after a tap that is too quick for the pressed state to
    // show.
    val isHovered = remember { mutableStateOf(false) }
    // Wraps the button in NoRippleTheme through LocalRippleTheme; the suppression lets the
    // deprecated API compile.
    @Suppress("DEPRECATION_ERROR")
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        // Zero for default, pressed, disabled, hovered and focused, so the button never gains a
        // shadow.
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        // This color is computed here because it is passed by hand as the icon tint and the text
        // color.
        val contentColor = if (enabled) WAKColors.getThemeColor24() else WAKColors.getThemeColor15()
        // Enabled and pressed gives theme color 6, enabled and idle gives Unspecified, and
        // disabled always gives Unspecified, even during a press.
        val backgroundColor = if (enabled && (isTouched.value || isHovered.value)) WAKColors.getThemeColor6()
        else Color.Unspecified
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = WAKColors.getThemeColor24(),
            disabledBackgroundColor = Color.Unspecified,
            disabledContentColor = WAKColors.getThemeColor15(),
        )
        // The wrapped click launches the highlight reset, then calls the caller's onClick right
        // away without waiting for the delay.
        Button(
            onClick = {
                // Briefly highlight the button after a click
                coroutineScope.launch {
                    isHovered.value = true
                    delay(50)
                    isHovered.value = false
                }
                onClick()
            },
            modifier = modifier.height(buttonSize.height.dp),
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = elevation,
            colors = colors,
            contentPadding = PaddingValues(
                horizontal = buttonSize.horizontalPadding.dp,
                vertical = buttonSize.verticalPadding.dp
            ),
        ) {
            // The icon fills the available height; when iconSize is non-null, a size modifier is
            // chained after that.
            leadingIcon?.let { painter ->
                Icon(
                    painter = painter,
                    modifier = Modifier
                        .padding(end = iconPadding.dp)
                        .fillMaxHeight()
                        .then(if (iconSize != null) Modifier.size(iconSize) else Modifier),
                    contentDescription = null,
                    tint = contentColor,
                )
            }
            // Text is cut with an ellipsis at one line. A caller textStyle replaces the size's
            // default style, but its color is always overwritten by contentColor.
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle?.copy(color = contentColor) ?: buttonSize.resolveTextStyle()
                    .copy(color = contentColor)
            )
            // This mirrors the leading icon, with the padding on its start side.
            trailingIcon?.let { painter ->
                Icon(
                    painter = painter,
                    modifier = Modifier
                        .padding(start = iconPadding.dp)
                        .fillMaxHeight()
                        .then(if (iconSize != null) Modifier.size(iconSize) else Modifier),
                    contentDescription = null,
                    tint = contentColor
                )
            }
        }
    }
}
