/*
 * Shows a dismissible toast card that fades in and out with the visible flag. The card holds a
 * coloured stripe on the left, a check icon in a circle, formatted text and a small close button.
 * The caller owns visibility: the close button only calls onCloseClick, so the caller must set
 * visible to false for the toast to fade out. The text comes from an optional FormattedTextUI
 * rendered with the given style.
 */
package pl.tallatix.ui.features.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle

@Composable
fun BlueToast(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onCloseClick: () -> Unit,
    ui: FormattedTextUI?,
    style: TextStyle = WAKTypography.buttonBoldStyle,
) {
    // The modifier parameter applies here, not to the Card. Both transitions last 150 ms, and
    // after visible turns false the content stays composed until the fade-out ends.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(150, easing = FastOutLinearInEasing)),
        exit = fadeOut(animationSpec = tween(150, easing = FastOutLinearInEasing))
    ) {
        Card(
            Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
            shape = RoundedCornerShape(8.dp),
            elevation = Paddings.medium
        ) {
            // IntrinsicSize.Min makes the row as tall as its children's minimum intrinsic height,
            // so the fillMaxHeight stripe below spans the whole card instead of having no bounded
            // height to fill.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            ) {
                // This 4 dp accent stripe gets its height from the row's intrinsic sizing.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .background(WAKColors.themeColor8())
                )
                Column {
                    // The 8 dp spacer places the circle 8 dp below the top of the row, so it sits
                    // near the top rather than centred vertically.
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                WAKColors.themeColor24(),
                                CircleShape,
                            ),
                    ) {
                        // A null contentDescription marks the icon as decorative for accessibility
                        // services. The 24 dp icon centred in the 40 dp circle leaves 8 dp on each
                        // side.
                        Image(
                            painter = painterResource(id = R.drawable.ic_01_2_check_solid),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(WAKColors.themeColor25()),
                        )
                    }
                }
                // A null ui gives an empty annotated string, so the toast still shows with no
                // text. Weight 1f with fill gives the text all width left over by the stripe, icon
                // and button, which pushes the button to the right end.
                Text(
                    text = ui?.toAnnotatedString(style) ?: buildAnnotatedString { },
                    modifier = Modifier
                        .padding(vertical = Paddings.medium)
                        .weight(weight = 1f, fill = true),
                    color = WAKColors.themeColor30(),
                    style = style,
                )
                // Padding on top and end keeps the close button near the card's top-right corner.
                Box(
                    modifier = Modifier
                        .padding(top = Paddings.small, end = Paddings.small),
                ) {
                    // The click only forwards to onCloseClick, and the toast does not hide itself.
                    WAKIconButton(
                        icon = painterResource(id = R.drawable.ic_03_1_small_cross),
                        style = WAKIconButtonStyle.WithoutBackground,
                        size = WAKIconButtonSize.Small,
                        onClick = { onCloseClick() },
                    )
                }
            }
        }
    }
}
