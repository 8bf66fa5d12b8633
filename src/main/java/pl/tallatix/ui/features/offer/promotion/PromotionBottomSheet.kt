/*
 * Shows a full-height sheet: a header row with a close button and the promotion's title, a
 * divider, and then the promotion's whole text in a scrolling column. The header sits outside the
 * scrolling column, so it stays in place while long text scrolls. Closing only calls onClose, so
 * the caller has to hide the sheet.
 */
package pl.tallatix.ui.features.offer.promotion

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
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * The whole promotion text the box shortens, under the promotion's title; closing is the
 * caller's job.
 */
@Composable
internal fun PromotionBottomSheet(
    promotion: OfferBasicUI.Promotion,
    onClose: () -> Unit,
) {
    // fillMaxSize lets the text column below take all the height left under the header.
    Column(modifier = Modifier.fillMaxSize()) {
        // The button and the title share one Box, with separate alignments. This keeps the title
        // centred on the full width, however wide the button is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.medium)
        ) {
            // The button hands the tap straight to onClose and changes no state of its own.
            WAKIconButton(
                icon = painterResource(id = R.drawable.live_ic_close_24),
                modifier = Modifier.align(Alignment.CenterStart).padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose
            )
            // The title uses the promotion's own title, not a fixed string resource.
            WAKText(
                text = promotion.title,
                modifier = Modifier.align(Alignment.Center),
                color = WAKColors.themeColor31(),
                style = WAKTypography.headlineSmallStyle
            )
        }
        // Separates the fixed header from the scrolling body.
        WAKDivider()
        // verticalScroll with a remembered state keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Builds the formatting of the text with the bold button style as its base.
            Text(
                text = promotion.text.toAnnotatedString(WAKTypography.buttonBoldStyle),
                modifier = Modifier.padding(horizontal = Paddings.medium, vertical = Paddings.small)
            )
        }
    }
}
