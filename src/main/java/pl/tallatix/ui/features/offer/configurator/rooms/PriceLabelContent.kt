/*
 * Draws an offer check's early booking label as text inside a small rounded box filled with a
 * fixed color. When the label is empty, nothing is emitted, so no space is taken.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

internal class PriceLabelContent(
    private val offerCheck: OfferCheckUI,
) {
    @Composable
    operator fun invoke() {
        // takeIf turns an empty string into null, so one null check covers both cases. A label of
        // only spaces is not empty and is still drawn.
        val label = offerCheck.earlyBookingLabel.takeIf { it.isNotEmpty() }

        if (label != null) {
            // Padding comes before background, so the bottom gap stays outside the colored box
            // rather than being filled.
            Box(
                modifier = Modifier
                    .padding(bottom = Paddings.medium)
                    .background(
                        color = Color(0xFF00316B),
                        shape = RoundedCornerShape(2.dp)
                    )
            ) {
                // The inner padding gives the text a small horizontal inset and a 2 dp vertical
                // inset inside the colored box.
                WAKText(
                    text = label,
                    modifier = Modifier.padding(horizontal = Paddings.small, vertical = 2.dp),
                    color = WAKColors.themeColor3(),
                    style = WAKTypography.subtitleStyle
                )
            }
        }
    }
}
