/*
 * Renders a round, clickable icon button whose look comes from a WAKIconButtonStyle and whose
 * dimensions come from a WAKIconButtonSize. The style supplies the border, the colors and whether
 * a shadow is drawn, each chosen by the enabled flag. The size gives the square container and the
 * icon edge in dp. Clicks go through clickable with a bounded ripple and the Button role, and they
 * are ignored while the button is disabled.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKElevations

@Composable
@Suppress("DEPRECATION_ERROR")
fun WAKIconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    style: WAKIconButtonStyle = WAKIconButtonStyle.OnOverlay,
    size: WAKIconButtonSize = WAKIconButtonSize.Normal,
    onClick: () -> Unit,
    enabled: Boolean = true,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {

    // Both border colors come from the style's WAKIconButtonBorder object, and the stroke width is
    // the same in both states.
    val borderColor =
        if (enabled) style.getBorder().borderColor() else style.getBorder().disabledBorderColor()
    val backgroundColor =
        if (enabled) style.getContentColor() else style.getBackgroundColor()

    // Half the container gives a ripple that fills the circle exactly, for example 40 / 2 = 20 dp
    // for Normal.
    val rippleRadiusDp = (size.containerSize / 2).dp

    // RoundedCornerShape(50) means 50 percent corners, which turns the square Box into a circle.
    // The shadow comes before the background in the chain so it is drawn behind it. Passing in
    // source lets callers observe presses.
    Box(
        modifier = modifier
            .size(size.containerSize.dp)
            .then(
                if (style.isShadowEnabled())
                    Modifier.shadow(
                        elevation = WAKElevations.lowElevation,
                        shape = RoundedCornerShape(50),
                    )
                else
                    Modifier
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(50)
            )
            .border(
                BorderStroke(style.getBorder().borderWidth.dp, borderColor),
                RoundedCornerShape(50),
            )
            .clickable(
                interactionSource = source,
                indication = rememberRipple(true, rippleRadiusDp),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        val tint = if (enabled) style.getDisabledColor() else style.getRippleColor()

        // With a null contentDescription, accessibility services learn only the Button role from
        // the Box.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(size.iconSize.dp),
            tint = tint
        )
    }

}
