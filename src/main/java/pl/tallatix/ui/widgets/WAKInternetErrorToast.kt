/*
 * Renders a dismissible connection-error card: a thin accent stripe, an error icon, a title and
 * message column with an optional retry button, and a close icon button at the end of the row. The
 * title and message fall back to RemoteConfigKeys values when they are null or empty, and the
 * retry button appears only when onActionClick is non-null. The composable holds no state of its
 * own. Both callbacks go straight to their buttons, so the caller decides when the toast is
 * removed.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys

@Composable
fun WAKInternetErrorToast(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onActionClick: (() -> Unit)?,
    title: String?,
    message: String?
) {
    // safeDrawingPadding comes before padding, so the card first keeps clear of system bars and
    // cutouts and then adds its own margin inside that area.
    Card(
        modifier = modifier
            .safeDrawingPadding()
            .padding(
                horizontal = Paddings.medium,
                vertical = Paddings.small
            ),
        backgroundColor = WAKColors.themeColor25(),
        elevation = Paddings.medium,
        shape = RoundedCornerShape(4.dp)
    ) {
        // height(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height. This
        // gives the stripe's fillMaxHeight a bounded height that matches the text column.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This Box has no content and draws only its background. Paired with fillMaxHeight, it
            // becomes a full-height vertical stripe Paddings.extraSmall wide.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(WAKColors.themeColor5())
                    .width(Paddings.extraSmall)
                    .clipToBounds()
            )
            // The row aligns children to the top, so the fixed 18.dp top padding sets the icon's
            // vertical offset beside the title.
            Icon(
                modifier = Modifier.padding(top = 18.dp, start = 12.dp),
                painter = painterResource(id = R.drawable.ic_connection_error),
                contentDescription = null,
                tint = WAKColors.themeColor5()
            )
            // weight(1f, true) gives the column all the width left after the stripe, icon and
            // close button, which pushes the close button to the far edge.
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(top = Paddings.medium, bottom = Paddings.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // orEmpty followed by ifEmpty treats null and "" the same. For example, title =
                // null or title = "" shows RemoteConfigKeys.internetErrorTitle, while title = " "
                // is shown as is because it is not empty.
                WAKText(
                    modifier = Modifier
                        .padding(start = Paddings.small),
                    text = title.orEmpty().ifEmpty { RemoteConfigKeys.internetErrorTitle },
                    style = WAKTypography.buttonStyle
                )
                WAKText(
                    modifier = Modifier
                        .padding(
                            start = Paddings.small,
                            top = Paddings.extraSmall,
                            bottom = Paddings.small
                        ),
                    text = message.orEmpty().ifEmpty { RemoteConfigKeys.internetErrorMessage },
                    style = WAKTypography.buttonBoldStyle
                )
                // The null check both hides the retry button when there is no handler and
                // smart-casts onActionClick to a non-null value for onClick.
                if (onActionClick != null) {
                    WAKTextButton(
                        modifier = Modifier.padding(start = 2.dp),
                        text = stringResource(R.string.retry),
                        onClick = onActionClick
                    )
                }
            }
            // The close button is always shown. It only calls onCloseClick, so the card stays on
            // screen until the caller stops composing it.
            IconButton(
                modifier = Modifier.padding(start = 2.dp),
                onClick = onCloseClick
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_toast_close),
                    contentDescription = null
                )
            }
        }
    }
}
