/*
 * Builds the update prompt as a column, with a small close button without background on top and
 * the update content below it. Both user actions go straight to the caller's callbacks, and the
 * sheet keeps no state of its own.
 */
package pl.tallatix.ui.features.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle

@Composable
fun UpdateBottomSheet(
    onClose: () -> Unit,
    onBtnClick: () -> Unit
){
    // Wrap-content sizing lets the column take only the space its children need.
    Column(
        modifier = Modifier.wrapContentSize()
    ) {
        // The sheet does not dismiss itself; closing is left to the onClose callback.
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_close_24dp),
            modifier = Modifier.padding(Paddings.medium),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onClose,
        )

        // The RemoteConfigKeys constants are passed as title and message without being looked up
        // here, and onBtnClick is forwarded unchanged.
        UpdateContent(
            title = RemoteConfigKeys.UPDATE_TITLE,
            message = RemoteConfigKeys.UPDATE_MESSAGE,
            onBtnClick = onBtnClick
        )
    }
}
