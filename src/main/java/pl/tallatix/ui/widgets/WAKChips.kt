/*
 * Draws a fixed-height rounded chip whose outline, fill, text style and extra decorations depend
 * on its type plus the enabled and showSelectionIndicator flags. WAKChips first picks a border
 * color and a label style. It then builds one Box whose modifier chain scales, sizes, fills or
 * outlines, optionally makes clickable and pads the chip. A Row inside lays out an optional
 * leading icon, the label, a caller icon, inline text and a type-specific trailing piece from
 * DropDownIndicator or CloseIcon; the previews render sample chips.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

/**
 * Sizes are kept as plain floats and turned into dp where used; the Box height is fixed at 34 dp.
 */
private val chipHeight = 34f

private val borderWidth = 1f

internal val cornerRadius = 16f

private val verticalPadding = 7f

private val startPadding = 4f

/**
 * Used only as the 8 dp horizontal gap beside LeadingIcon and CloseIcon.
 */
private val topPadding = 8f

/**
 * Follows cornerRadius, so changing the radius also resizes the chevron and the leading icon (16
 * dp now); CloseIcon uses its own size.
 */
private val iconSize = cornerRadius

/**
 * For Radio chips enabled acts as the selected state, and it defaults to false, so a default chip
 * draws in its not-enabled colors. The same interactionSource feeds clickable and the
 * pressed-state read, so the pressed border follows the same touches.
 */
@Composable
fun WAKChips(
    label: String,
    modifier: Modifier = Modifier,
    type: WAKChipsType = WAKChipsType.Standard,
    secondaryLabel: String? = null,
    icon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = false,
    showSelectionIndicator: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    metryActiveInline: String? = null,
    counterInline: Int? = null,
) {
    val scope = rememberCoroutineScope()
    // Starts at 1 (normal size) and is applied through graphicsLayer, so the click pulse never
    // changes layout size.
    val scale = remember { Animatable(1f) }
    // Pressed state only affects the border of Radio chips.
    val isPressed by interactionSource.collectIsPressedAsState()

    val shape = RoundedCornerShape(cornerRadius.dp)

    // Branch order matters: a pressed Radio chip wins over an enabled one. Example: a Standard
    // chip with enabled false gets themeColor14, while a Closeable chip skips the Radio branches
    // and the not-Closeable branch and always lands on themeColor30.
    val borderColor = when {
        isPressed && type == WAKChipsType.Radio -> Color(0xFFCCDDF2)
        enabled && type == WAKChipsType.Radio -> WAKColors.themeColor3()
        !enabled && type != WAKChipsType.Closeable -> WAKColors.themeColor14()
        else -> WAKColors.themeColor30()
    }

    val textColor = when {
        // With showSelectionIndicator false this branch overrides every type and flag.
        !showSelectionIndicator ->
            WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor1())

        enabled && type == WAKChipsType.Radio ->
            WAKTypography.getCaptionStyle().copy(color = WAKColors.themeColor3())

        !enabled && type != WAKChipsType.Closeable -> {
            if (type == WAKChipsType.ClickableDisabled) {
                WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor1())
            } else {
                // Keeps the typography's own color instead of overriding it.
                WAKTypography.getCaptionBoldStyle()
            }
        }

        else ->
            WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor30())
    }

    // graphicsLayer comes first so the scale covers the fill, border and press indication. An
    // enabled Radio chip gets a filled background and no border; every other case gets only the
    // border. padding comes last so it insets just the content.
    Box(
        modifier = modifier
            .graphicsLayer(
                scaleX = scale.value,
                scaleY = scale.value
            )
            .height(chipHeight.dp)
            .then(
                if (enabled && type == WAKChipsType.Radio)
                    Modifier.background(WAKColors.themeColor24(), shape)
                else Modifier
            )
            .then(
                if (!(enabled && type == WAKChipsType.Radio))
                    Modifier.border(borderWidth.dp, borderColor, shape)
                else Modifier
            )
            .then(
                if (onClick != null)
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = WAKChipPressIndication(
                            when (type) {
                                // The press indication color depends on type, and clickable is
                                // attached only when onClick is non-null, so a chip without
                                // onClick shows no press feedback.
                                WAKChipsType.ClickableDisabled -> WAKColors.themeColor6()
                                WAKChipsType.DropDown -> WAKColors.themeColor29()
                                else -> WAKColors.themeColor12()
                            }
                        ),
                        onClick = {
                            onClick()
                            scope.launch {
                                // After onClick runs, the chip grows to 110% and then returns to
                                // 100% in sequence. A click during the pulse starts a new
                                // animation from the current scale, because Animatable cancels one
                                // already running.
                                scale.animateTo(1.1f)
                                scale.animateTo(1f)
                            }
                        }
                    )
                else Modifier
            )
            .padding(
                start = if (type == WAKChipsType.Radio && enabled && counterInline != null) Paddings.small else Paddings.medium,
                top = verticalPadding.dp,
                end = if (type == WAKChipsType.Closeable) Paddings.small else Paddings.medium,
                bottom = verticalPadding.dp
            )
    ) {
        // Fills the padded area: 34 dp height minus 7 + 7 dp vertical padding leaves 20 dp for the
        // row.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Same condition that switches the start padding to Paddings.small, so the leading
            // icon sits closer to the edge.
            if (type == WAKChipsType.Radio && enabled && counterInline != null) {
                LeadingIcon(counterInline)
            }

            Text(label, style = textColor)

            if (icon != null) {
                Box { icon() }
            }

            // The style repeats the textColor branches in the same order, so the inline text
            // always matches the label.
            if (metryActiveInline != null) {
                Text(
                    metryActiveInline,
                    style = if (!showSelectionIndicator) {
                        WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor1())
                    } else if (enabled && type == WAKChipsType.Radio) {
                        WAKTypography.getCaptionStyle().copy(color = WAKColors.themeColor3())
                    } else if (!enabled && type != WAKChipsType.Closeable) {
                        if (type == WAKChipsType.ClickableDisabled) {
                            WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor1())
                        } else {
                            WAKTypography.getCaptionBoldStyle()
                        }
                    } else {
                        WAKTypography.getCaptionBoldStyle().copy(color = WAKColors.themeColor30())
                    }
                )
            }

            // secondaryLabel is read only here, for DropDown chips.
            if (type == WAKChipsType.DropDown) {
                DropDownIndicator(secondaryLabel, enabled)
            }

            if (type == WAKChipsType.Closeable) {
                CloseIcon()
            }
        }
    }
}

@Composable
fun DropDownIndicator(
    counter: String?,
    enabled: Boolean,
) {
    // A non-null counter replaces the chevron with a badge.
    if (counter != null) {
        Box(
            modifier = Modifier.padding(start = startPadding.dp),
        ) {
            WAKDropDownChipIndicatorContent(
                text = counter,
            )
        }
    } else {
        // The chevron turns to 180 degrees when enabled and back to 0 when not, linearly over 150
        // ms each way.
        val rotation = animateFloatAsState(
            targetValue = if (enabled) 180f else 0f,
            animationSpec = tween(150, easing = LinearEasing)
        )

        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier
                .padding(start = startPadding.dp)
                .size(iconSize.dp)
                .rotate(rotation.value),
            tint = WAKColors.themeColor30()
        )
    }
}

@Composable
@Preview
private fun WAKDropDownChipIndicatorContentPreview() {
    WAKDropDownChipIndicatorContent(
        text = "1",
    )
}

@Composable
fun WAKDropDownChipIndicatorContent(text: String) {
    Badge(
        backgroundColor = WAKColors.themeColor24(),
        contentColor = WAKColors.themeColor3(),
    ) {
        Text(
            text = text,
            style = WAKTypography.getCaptionStyle().copy(
                color = WAKColors.themeColor3(),
                lineHeight = WAKTypography.getCaptionStyle().fontSize,
            ),
        )
    }
}

@Composable
@Preview
private fun WAKChipPreviewStandard() {
    // Uses the defaults: Standard type with enabled false.
    WAKChips(
        label = "Standard",
    )
}

@Composable
@Preview
private fun WAKChipPreviewStandardDisabled() {
    WAKChips(
        label = "Standard Disabled",
        showSelectionIndicator = false,
    )
}

@Composable
@Preview
private fun WAKChipPreviewStandardDropDown() {
    WAKChips(
        label = "DropDown",
        type = WAKChipsType.DropDown,
    )
}

@Composable
@Preview
private fun WAKChipPreviewCloseable() {
    WAKChips(
        label = "Closeable",
        type = WAKChipsType.Closeable,
    )
}

@Composable
fun LeadingIcon(counter: Int) {
    Icon(
        painter = painterResource(id = counter),
        contentDescription = null,
        modifier = Modifier
            .padding(end = topPadding.dp)
            .size(iconSize.dp),
        tint = WAKColors.themeColor3()
    )
}

@Composable
fun CloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .padding(start = topPadding.dp)
            .size(20.dp),
        tint = WAKColors.themeColor30()
    )
}
