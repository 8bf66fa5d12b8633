/*
 * Composable function object that lays out a dismissible error toast in one row: a colored accent
 * strip, an info icon, a column with a title and a message, and a close button. The title and
 * message texts come from RemoteConfigKeys, and the close button calls the onClick passed at
 * construction.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKText

internal class MapErrorToastContent(private val onClick: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // IntrinsicSize.Min caps the row at its children's height, so the strip's fillMaxHeight
        // stretches to that height rather than unbounded.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // Accent strip with a fixed width of Paddings.medium and no children, stretched to the
            // row's height and filled with themeColor5.
            Box(
                modifier = Modifier
                    .width(Paddings.medium)
                    .fillMaxHeight()
                    .background(WAKColors.themeColor5)
                    .clipToBounds()
            )
            // contentDescription is null, so accessibility services skip this icon; the fixed
            // 18.dp top padding sets its vertical position.
            Icon(
                painter = painterResource(id = R.drawable.icon_info_20),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, top = 18.dp),
                tint = WAKColors.themeColor5
            )
            // weight(1f) gives the text column all the width left after the strip, the icon and
            // the close button, which keeps the button at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = Paddings.small, bottom = Paddings.small)
            ) {
                WAKText(
                    text = RemoteConfigKeys.mapErrorTitle,
                    modifier = Modifier.padding(start = Paddings.large),
                    style = WAKTypography.buttonStyle
                )
                WAKText(
                    text = RemoteConfigKeys.mapErrorMessage,
                    modifier = Modifier.padding(start = Paddings.large, top = Paddings.medium, bottom = Paddings.large),
                    style = WAKTypography.buttonBoldStyle
                )
            }
            // Tapping the button runs the caller's onClick; what dismissal does is up to the
            // caller.
            IconButton(
                onClick = onClick,
                modifier = Modifier.padding(start = 2.dp)
            ) {
                // This icon also has a null contentDescription, so the button has no spoken label.
                Icon(painter = painterResource(id = R.drawable.ic_toast_close), contentDescription = null)
            }
        }
    }
}
