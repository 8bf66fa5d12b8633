/*
 * Lays out a centered contact block for the FAQ screen: an icon, a title, a description and a
 * tappable label stacked top to bottom in one column. All three texts come from RemoteConfigKeys
 * values. The label's click handler is the remembered lambda from FaqNavigateAction, so a tap
 * calls navigateToFaqForm on the view model passed in.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKText

@Composable
internal fun FaqContactContent(viewModel: FaqViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Paddings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has a null contentDescription, so accessibility services treat it as decorative
        // and skip it.
        Image(
            painter = painterResource(R.drawable.contract_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        WAKText(
            text = RemoteConfigKeys.faqContactTitle,
            modifier = Modifier.fillMaxWidth(),
            color = WAKColors.themeColor30(),
            textAlign = TextAlign.Center,
            style = WAKTypography.buttonStyle,
        )
        Spacer(modifier = Modifier.height(Paddings.large))
        WAKText(
            text = RemoteConfigKeys.faqContactDescription,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = WAKTypography.captionBoldStyle,
        )
        Spacer(modifier = Modifier.height(Paddings.large))
        // clip comes before clickable, so the press ripple stays inside the 4 dp rounded corners.
        // padding comes after clickable, so the padded area around the text is tappable too.
        WAKText(
            text = RemoteConfigKeys.faqContactButton,
            color = WAKColors.themeColor24(),
            modifier =
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = FaqNavigateAction(viewModel))
                    .padding(Paddings.large),
            textAlign = TextAlign.Center,
            style = WAKTypography.buttonBoldStyle,
        )
        Spacer(modifier = Modifier.height(Paddings.large))
    }
}
