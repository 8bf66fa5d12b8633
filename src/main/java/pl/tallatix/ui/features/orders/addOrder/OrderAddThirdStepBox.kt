/*
 * Shows the final, confirmation-only step of adding an order: a confetti icon, then the header and
 * description from orderAddUI, stacked and centred. It only reads the header and description and
 * takes no callbacks, so nothing on this screen changes the order or moves the flow on.
 */
package pl.tallatix.ui.features.orders.addOrder

import pl.tallatix.ui.features.orders.content
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.model.OrderAddUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OrderAddThirdStepBox(orderAddUI: OrderAddUI) = Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart
) {
    // spacedBy puts the same Paddings.content gap between the icon, header and description.
    // Because the column fills the screen, CenterHorizontally centres each child across the full
    // width.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Paddings.content),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_confetti),
            contentDescription = null,
            tint = WAKColors.themeColor27
        )

        WAKText(
            orderAddUI.header,
            color = WAKColors.themeColor23,
            style = WAKTypography.headlineLargeStyle,
        )
        // The column centres only the text's box. TextAlign.Center is what centres each line when
        // the description wraps onto several lines.
        Text(
            text = orderAddUI.description.toAnnotatedString(WAKTypography.getButtonBoldStyle()),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = WAKTypography.getButtonBoldStyle()
        )
    }
}
