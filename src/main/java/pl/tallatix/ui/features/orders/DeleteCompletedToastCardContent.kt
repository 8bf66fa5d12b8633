package pl.tallatix.ui.features.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

internal class DeleteCompletedToastCardContent(
    private val message: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
        // Row: accent stripe, texts and close button
        Row(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            Box(modifier.fillMaxHeight().width(4.dp).background(WAKColors.themeColor24()))
            // The same 12 is used for the spacer after the stripe and for the column padding.
            val gap = 12.dp
            Spacer(modifier.width(gap))
            // With weight 1 and fill true, the column takes all row space left beside the stripe,
            // spacer and close button.
            // Column with the message and the hint below it
            Column(modifier = modifier.fillMaxHeight().padding(vertical = gap).weight(1.0f, true)) {
                // The message is the only format argument of the string resource.
                val formattedMessage = stringResource(2131952069, message)
                val messageStyle = WAKTypography.buttonStyle
                WAKText(formattedMessage, color = WAKColors.themeColor30(), style = messageStyle)
                // Paddings.small is also used for the close button box padding below.
                val padding = Paddings.small
                Spacer(modifier.height(padding))
                val hint = stringResource(2131952068)
                val hintStyle = WAKTypography.captionBoldStyle
                WAKText(hint, color = WAKColors.themeColor30(), style = hintStyle)
            }
            // Box holding the close button
            val padding = Paddings.small
            Box(modifier.padding(top = padding, end = padding)) {
                val closePainter = painterResource(2131231103)
                val smallSize = WAKIconButtonSize.Small
                val iconButtonStyle = WAKIconButtonStyle.WithoutBackground
                // The click wrapper is rebuilt only when onClick changes, so the button keeps the
                // same lambda across recompositions.
                val nextSlot = remember(onClick) { DeleteCompletedToastClick(onClick) }
                WAKIconButton(closePainter, style = iconButtonStyle, size = smallSize, onClick = nextSlot)
            }
        }
    }
}
