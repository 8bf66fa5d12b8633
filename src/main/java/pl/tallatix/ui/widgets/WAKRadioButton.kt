/*
 * Draws a custom radio button on a Canvas: an outline ring plus a centre dot whose radius animates
 * when selection changes, both painted in a colour that the colors object picks from the enabled,
 * selected and focused flags. When onClick is non-null, the button becomes selectable with an
 * unbounded ripple and gains the minimum touch target modifier. When onClick is null, it only
 * draws. The text variant places the button and a label in a Row and makes the whole row clickable
 * without a ripple. The row shares one interaction source with the button, so presses on the row
 * can also drive the button's ripple.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.themeColor11
import pl.tallatix.ui.theme.themeColor14
import pl.tallatix.ui.theme.themeColor15
import pl.tallatix.ui.theme.themeColor24
import pl.tallatix.ui.theme.themeColor8

private val rippleRadius = 16.dp
private val padding = 2.dp
private val size = 20.dp
/**
 * Outer radius of the ring, 10dp, which is half the canvas size.
 */
private val radius = size / 2
private val dotSize = 10.dp
private val strokeWidth = 1.5.dp
/**
 * A 2dp stroke, thicker than the normal 1.5dp, used only to mark the focused, enabled, unselected
 * state.
 */
private val disabledStrokeWidth = padding

@Composable
@Suppress("DEPRECATION_ERROR")
fun WAKRadioButton(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: WAKRadioButtonColors = run {
        val color24 = themeColor24()
        val color15 = themeColor15()
        val color14 = themeColor14()
        val color11 = themeColor11()
        // Keyed on all four theme colours, so a new colors object is built only when one of them
        // changes.
        remember(color24, color15, color14, color11) {
            DefaultWAKRadioButtonColors(
                color24,
                color15,
                color14,
                color11
            )
        }
    },
    focused: Boolean = false
) {
    // Animates from 0dp to 5dp (half of dotSize) over 100 ms when selected turns true, and back
    // when it turns false.
    val dotRadius by animateDpAsState(
        targetValue = if (selected) dotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )
    val color by colors.colorState(enabled, selected, focused)

    val selectableModifier = when {
        onClick != null ->
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                    radius = rippleRadius,
                    color = themeColor8()
                ),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        else -> Modifier
    }

    // The touch target and selectable modifiers come before padding and size, so the clickable
    // area can be larger than the 20dp drawing plus its 2dp padding on each side.
    Canvas(
        modifier
            .then(if (onClick != null) Modifier.minimumTouchTargetSize() else Modifier)
            .then(
                selectableModifier
            )
            .wrapContentSize(Alignment.Center)
            .padding(padding)
            .size(size)
    ) {
        // For example, an unselected, enabled, focused button gets 2dp; every other combination
        // gets 1.5dp.
        val strokeWidth = when {
            !selected && enabled && focused -> disabledStrokeWidth.toPx()
            selected -> strokeWidth.toPx()
            else -> strokeWidth.toPx()
        }
        // Draw the radio button
        val strokeRadius = radius.toPx() - (strokeWidth / 2)
        // The ring's radius is inset by half the stroke width so the stroke stays inside the
        // canvas: 10dp minus 0.75dp gives 9.25dp, with the outer edge at 10dp.
        drawCircle(
            color = color,
            radius = strokeRadius,
            style = Stroke(strokeWidth)
        )
        // The dot is skipped while its animated radius is zero; a fully selected dot is 5dp minus
        // 0.75dp, or 4.25dp.
        if (dotRadius > 0.dp) {
            drawCircle(
                color = color,
                radius = dotRadius.toPx() - (strokeWidth / 2),
                style = Fill
            )
        }
    }
}

@Composable
fun WAKRadioButtonWithText(
    onClick: (() -> Unit)?,
    text : String,
    style : TextStyle,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focused: Boolean = false
) {
    // With a null onClick, the row is not clickable and only the label and the drawn button
    // appear.
    val clickableModifier = when {
        onClick != null -> modifier.clickableWithoutRipple(interactionSource, onClick)
        else -> modifier
    }

    Row(modifier = clickableModifier, verticalAlignment = Alignment.CenterVertically) {
        WAKRadioButton(
            onClick = onClick,
            selected = selected,
            enabled = enabled,
            interactionSource = interactionSource,
            focused = focused
        )
        Text(text = text, style = style)
    }
}

fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
) = composed {
    // Passing null as the indication means the row itself shows no press feedback.
    this.then(Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }))
}
