/*
 * Shows the most recently picked key filter as a bar that animates in and out with its label. The
 * bar holds no state: clearing and closing are both passed up to the caller, which decides what
 * the label becomes next.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton

/**
 * The key filter just picked from an offer card: its label, a button that takes it off the listing
 * again (onClear) and a close icon that only hides this bar (onDismiss). Shown while label is set.
 */
@Composable
internal fun SelectedKeyFilterBar(label: String?, onDismiss: () -> Unit, onClear: () -> Unit) {
    // A null label hides the bar with an animation; no separate visibility flag is kept.
    AnimatedVisibility(visible = label != null) {
        // The first padding insets the rounded background from the screen edges; the second pads
        // only the label inside that background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium)
                .background(WAKColors.themeColor30(), RoundedCornerShape(8.dp))
                .padding(start = Paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the spare width, which pushes the clear and close
            // buttons to the end of the row.
            WAKText(
                text = label,
                modifier = Modifier.weight(1f),
                color = WAKColors.themeColor3(),
                style = WAKTypography.captionBoldStyle,
            )
            WAKTextButton(text = stringResource(R.string.clear), onClick = onClear)
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                style = WAKIconButtonStyle.WithoutBackground,
                onClick = onDismiss,
            )
        }
    }
}
