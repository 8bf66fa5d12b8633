/*
 * Shows a dismissible notification card that slides and fades in or out as the visible flag
 * changes. The highlighted flag switches the side stripe colour and the icon between a positive
 * and an inactive look. The title is always shown, while the subtitle and the action label appear
 * only when non-empty. The caller owns the visibility: the close button and the action text only
 * invoke their callbacks, so the caller must set visible to false for the card to leave.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.theme.Paddings

@Composable
internal fun DocumentToast(
    modifier: Modifier,
    highlighted: Boolean,
    title: String,
    subtitle: String,
    actionLabel: String,
    visible: Boolean,
    onActionClick: () -> Unit,
    onClose: () -> Unit,
) {
    // The caller's modifier goes on the animated container, so its placement applies while the
    // card animates. Entry fades over 100 ms and exit over 250 ms, and both slide use the Compose
    // default vertical offset of half the content height.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically() + fadeIn(
            animationSpec = tween(durationMillis = 100)
        ),
        exit = slideOutVertically() + fadeOut(
            animationSpec = tween(durationMillis = 250)
        )
    ) {
        // The side padding and the bottom padding keep the card inset from the screen edges and
        // from whatever sits below it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.medium, end = Paddings.medium, bottom = Paddings.medium),
            shape = RoundedCornerShape(8.dp),
            elevation = Paddings.medium
        ) {
            // Measuring the row at its minimum intrinsic height gives the fillMaxHeight stripe and
            // icon box a bounded height equal to the tallest child. Without it they would try to
            // fill all the available height.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                verticalAlignment = Alignment.Top
            ) {
                // Coloured side stripe
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .background(if (highlighted) WAKColors.themeColor6 else WAKColors.themeColor22),
                )
                // The 22 dp top padding pushes the 40 dp icon down so it sits lower than the top
                // edge of the text column.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 22.dp)
                ) {
                    // In the highlighted state the positive icon is drawn over a circle in the
                    // same colour as the stripe. The inactive icon gets no background.
                    if (highlighted) {
                        Image(
                            painter = painterResource(R.drawable.toast_icon_positive),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .background(
                                    WAKColors.themeColor6,
                                    CircleShape
                                )
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.toast_icon_inactive),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                }
                // The weight makes the text column take the width left after the stripe, icon and
                // close button. Long text then wraps instead of pushing the close button out of
                // the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = Paddings.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    WAKText(
                        text = title,
                        color = WAKColors.themeColor30,
                        style = WAKTypography.sectionTitleStyle
                    )
                    // The spacer is skipped together with an empty subtitle, so no gap is left
                    // between the title and the action label.
                    if (subtitle.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(Paddings.small))
                        WAKText(
                            text = subtitle,
                            color = WAKColors.themeColor30(),
                            style = WAKTypography.buttonBoldStyle
                        )
                    }
                    // With an empty label nothing clickable is drawn, so onActionClick cannot
                    // fire. Only the text itself is the touch target.
                    if (actionLabel.isNotEmpty()) {
                        WAKText(
                            text = actionLabel,
                            color = WAKColors.themeColor24,
                            style = WAKTypography.buttonBoldStyle,
                            modifier = Modifier.clickable {
                                onActionClick()
                            }
                        )
                    }
                }
                // The small top and end padding keeps the close button near the card's top-right
                // corner.
                Box(modifier = Modifier.padding(top = Paddings.small, end = Paddings.small)) {
                    WAKIconButton(
                        icon = painterResource(R.drawable.cancel_icon),
                        style = WAKIconButtonStyle.WithoutBackground,
                        size = WAKIconButtonSize.Small,
                        onClick = {
                            onClose()
                        }
                    )
                }
            }
        }
    }
}
