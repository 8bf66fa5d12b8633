/*
 * Draws an informational bottom-sheet body: a header row with a close icon, then a divider, then
 * centered body text, all on a themed background. The composable holds no state of its own, so
 * dismissing the sheet is left to the caller through onClose, which the close icon invokes
 * directly.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun FavoritePriceBottomSheet(
    header: String,
    text: String,
    onClose: () -> Unit
) {
    // Only the outer Column sets the background color, so the header row, the divider and the body
    // text all share it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(WAKColors.themeColor25()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.small, end = Paddings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close icon has no background and passes taps straight to onClose, with no local
            // handling in between.
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                style = WAKIconButtonStyle.WithoutBackground,
                onClick = onClose,
            )
            // The two weight(1f) spacers split the width left after the close icon equally. The
            // header therefore sits centered in the space to the icon's right, not across the full
            // sheet width.
            Spacer(modifier = Modifier.weight(1f))
            WAKText(
                text = header,
                modifier = Modifier.padding(vertical = Paddings.medium),
                style = WAKTypography.headlineSmallStyle,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        WAKDivider()
        WAKText(
            text = text,
            modifier = Modifier.padding(Paddings.medium),
            style = WAKTypography.buttonBoldStyle,
            textAlign = TextAlign.Center
        )
    }
}
