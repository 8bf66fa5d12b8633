/*
 * Lays out a full-size bottom sheet body with a close button at the top end, a divider, and the
 * given text in the bold button style. The close button only invokes onCloseClick, so the caller
 * decides how and when the sheet is dismissed.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
internal fun PhotoInfoBottomSheet(text: String, onCloseClick: () -> Unit) {
    // fillMaxSize(1f) makes the column take all the space the sheet container offers.
    Column(modifier = Modifier.fillMaxSize(1f)) {
        // A full-width padded Box lets the button below be aligned to its top-end corner instead
        // of sitting at the start.
        Box(modifier = Modifier
                .fillMaxWidth(1f)
                .padding(Paddings.b)
        ) {
            IconButton(
                    content = {
                        Icon(
                                painter = painterResource(id = R.drawable.ic_close_normal),
                                contentDescription = null,
                                tint = WAKColors.themeColor30
                        )
                    },
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { onCloseClick() }
            )
        }

        WAKDivider()

        // Horizontal and vertical padding are set separately, so the text is inset differently
        // from the close row above it.
        WAKText(
                modifier = Modifier.padding(horizontal = Paddings.c, vertical = Paddings.d),
                text = text,
                style = WAKTypography.buttonBoldStyle
        )
    }
}
