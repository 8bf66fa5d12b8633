/*
 * Draws the body of a dismissible toast as one row holding an accent strip, a pictogram, a title
 * and a description, and a close button. The class holds only the onClose callback from its
 * constructor. invoke() must run inside a composition, as it does when FormSendToastCardContent
 * builds an instance and calls it inside its Card.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Builds the toast row from left to right: a coloured box, a 40dp pictogram, the title and
 * description column, and a close button. onClose runs only on a click and never during
 * composition.
 */
internal class FormSendToastRowContent(private val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The same medium spacing sets the gaps between the row's children and the text column's
        // vertical padding.
        val spacing = Paddings.medium
        // IntrinsicSize.Min gives the row the height of its tallest child, so the fillMaxHeight
        // children get a bounded height instead of stretching to the parent's maximum.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
        ) {
            // This 4dp strip spans the full row height only because of the intrinsic height set on
            // the row.
            Box(Modifier.fillMaxHeight().width(4.dp).background(WAKColors.themeColor27()))
            // The image is decorative, so screen readers skip it, and it is centred vertically
            // although the row aligns to the top.
            Image(
                painter = painterResource(R.drawable.ic_flash_multicolor),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(40.dp),
            )
            // weight(1f) gives the text column all width left after the fixed-size children and
            // gaps, which pushes the close button to the end edge.
            Column(
                modifier = Modifier.fillMaxHeight().padding(vertical = spacing).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WAKText(
                    stringResource(R.string.auth_azyl_screen_faq_form_success_title_message_text),
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.buttonStyle,
                )
                Spacer(Modifier.height(Paddings.small))
                WAKText(
                    stringResource(R.string.auth_azyl_screen_faq_form_success_title_description_text),
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.captionBoldStyle,
                )
            }
            // The same 12dp is used for the top and end padding of the close button.
            Box(Modifier.padding(top = 12.dp, end = 12.dp)) {
                // The click calls the same lambda passed to the constructor.
                WAKIconButton(
                    icon = painterResource(R.drawable.ic_clear),
                    style = WAKIconButtonStyle.WithoutBackground,
                    size = WAKIconButtonSize.Small,
                    onClick = onClose,
                )
            }
        }
    }
}
