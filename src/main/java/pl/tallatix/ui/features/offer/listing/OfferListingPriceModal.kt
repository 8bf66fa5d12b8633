package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Both the close icon and the bottom button call onClose. A null explainer still renders the whole
 * layout, only without its text.
 */
@Composable
fun OfferListingPriceModal(explainer: OfferListingUI.Explainer?, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(WAKColors.themeColor25())) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = Paddings.small, end = Paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                style = WAKIconButtonStyle.WithoutBackground,
                onClick = onClose
            )
            // The two equal-weight spacers split the leftover width evenly, so the title is
            // centred in the space after the close icon, not across the full row width.
            Spacer(modifier = Modifier.weight(1f))
            WAKText(
                text = explainer?.header,
                modifier = Modifier.padding(vertical = Paddings.medium),
                style = WAKTypography.headlineBoldStyle
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        WAKDivider()

        WAKText(
            text = explainer?.label,
            modifier = Modifier.padding(Paddings.medium),
            textAlign = TextAlign.Center,
            style = WAKTypography.bodyLargeStyle
        )

        WAKDivider()

        // A null explainer gives an empty label, but the button still appears and
        // still closes the modal.
        WAKButton(
            text = explainer?.button ?: "",
            modifier = Modifier.fillMaxWidth().padding(Paddings.medium),
            size = WAKButtonSize.Big,
            onClick = onClose
        )
    }
}
