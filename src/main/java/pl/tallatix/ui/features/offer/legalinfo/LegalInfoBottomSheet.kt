/*
 * Renders legal information as a full-size sheet with a header row holding a close button and a
 * centred title, then a divider, then scrollable content. Closing is handed to the caller through
 * onClose, and the only state kept here is the scroll position.
 */
package pl.tallatix.ui.features.offer.legalinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Nothing here hides the sheet; the close button only calls onClose, so the caller must react to
 * it.
 */
@Composable
internal fun LegalInfoBottomSheet(
    legalInfo: LegalInfoUI,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // A Box lets the button and the title overlap on one row, so the title is centred on the
        // full width whatever the button's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.medium)
        ) {
            WAKIconButton(
                icon = painterResource(id = R.drawable.live_ic_close_24),
                modifier = Modifier.align(Alignment.CenterStart).padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose
            )
            WAKText(
                text = legalInfo.title,
                modifier = Modifier.align(Alignment.Center),
                color = WAKColors.themeColor31(),
                style = WAKTypography.getHeadlineSmallStyle()
            )
        }
        // Separates the fixed header from the scrolling body.
        WAKDivider()
        // Only this inner column scrolls, so the header and divider stay in place while long
        // content moves; the scroll state is remembered across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The content is styled while being converted, not by the Text itself
            Text(
                text = legalInfo.content.toAnnotatedString(WAKTypography.getButtonBoldStyle()),
                modifier = Modifier.padding(horizontal = Paddings.medium, vertical = Paddings.small)
            )
        }
    }
}
