/*
 * Renders the body of a bottom sheet for one tip. It has a header row with a close button and the
 * centered label, then a divider, then the tip's formatted text in a scrolling column. Closing is
 * left to the caller through onCloseClick. The text is turned into an annotated string, and a tap
 * opens the URL annotation at the tapped character, if there is one.
 */
package pl.tallatix.ui.features.offer.ahead

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun AheadOfTripTipBottomSheet(tip: AheadOfTripUI.TipUI, onCloseClick: () -> Unit) {
    // Read here in composable scope, because the onClick lambda below runs outside composition and
    // cannot read a CompositionLocal.
    val handler = LocalUriHandler.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.c),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onCloseClick
            )

            WAKText(
                text = tip.label,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = WAKIconButtonSize.Small.containerSize.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = WAKTypography.headlineSmallStyle
            )
        }

        WAKDivider()

        // Only this body scrolls, so the header and divider stay in place while long text moves.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val text = tip.text.toAnnotatedString(WAKTypography.buttonBoldStyle)

            ClickableText(
                text = text,
                modifier = Modifier.padding(Paddings.c),
                style = WAKTypography.buttonBoldStyle,
                onClick = { offset ->
                    text.getStringAnnotations("URL", offset, offset).firstOrNull()
                        ?.run { runCatching { handler.openUri(item) } }
                }
            )
        }
    }
}
