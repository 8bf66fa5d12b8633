/*
 * Renders a confirmation sheet for deleting a wish list and ties its dismissal to the state of the
 * delete operation. Tapping the primary button calls onDelete, and from then on the sheet reacts
 * only to the deleteOperation value passed back in. The LaunchedEffect closes the sheet once that
 * value reaches Success or Error. The close icon, the secondary button and that effect all go
 * through the same onCloseClick callback. While the operation is InProgress, the primary button is
 * disabled.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun WishListDeleteBottomSheet(
    deleteOperation: OperationState<Unit>,
    onDelete: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Close the sheet once the delete operation has finished, successfully or not
    LaunchedEffect(deleteOperation) {
        // The effect is keyed on deleteOperation, so it reruns for each new state value, and any
        // other state, such as InProgress, leaves the sheet open. If the sheet enters composition
        // while the state is already Success or Error, the effect fires on entry and closes the
        // sheet at once.
        if (deleteOperation is OperationState.Success<*> || deleteOperation is OperationState.Error<*>) {
            onCloseClick()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WAKText(
                text = RemoteConfigKeys.U1,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = WAKIconButtonSize.Small.containerSize.dp),
                style = WAKTypography.headlineSmallStyle,
            )
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close_small),
                style = WAKIconButtonStyle.WithoutBackground,
                onClick = onCloseClick,
                size = WAKIconButtonSize.Small,
                modifier = Modifier.padding(Paddings.medium),
            )
        }
        WAKDivider()
        Spacer(modifier = Modifier.height(24.dp))
        // The icon is decorative: contentDescription is null, so accessibility services skip it.
        Icon(
            painter = painterResource(id = R.drawable.ic_book_heart),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(40.dp),
            tint = WAKColors.themeColor24(),
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        WAKText(
            text = RemoteConfigKeys.V1,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .padding(horizontal = Paddings.medium),
            style = WAKTypography.headlineLargeStyle,
        )
        Spacer(modifier = Modifier.height(Paddings.large))
        WAKDivider()
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.padding(horizontal = Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            verticalAlignment = Alignment.Top
        ) {
            // The secondary button dismisses the sheet without deleting, using the same callback
            // as the close icon.
            WAKButton(
                text = RemoteConfigKeys.W1,
                style = WAKButtonStyle.Secondary,
                size = WAKButtonSize.Big,
                onClick = onCloseClick,
                modifier = Modifier.weight(1f)
            )
            // Disabling the button during InProgress keeps repeated taps from calling onDelete
            // again before the current operation ends. Success or Error re-enable it, but the
            // effect above closes the sheet in those states.
            WAKButton(
                text = RemoteConfigKeys.X1,
                size = WAKButtonSize.Big,
                onClick = onDelete,
                modifier = Modifier.weight(1f),
                enabled = deleteOperation !is OperationState.InProgress<*>
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
