package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

/**
 * Draws one slide of the empty-list pager: image, title and subtitle, centred. index must be a
 * valid position in slides, or the array read throws.
 */
internal class EmptyBoxSlideContent(private val slides: Array<FavoritesSlides>, private val index: Int) {
    @Composable
    fun Content() {
        // The fixed 240.dp height keeps every page the same size whatever the text length.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(horizontal = Paddings.medium, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // There is no content description because the title and subtitle below carry the
            // slide's meaning.
            Image(
                painter = painterResource(id = slides[index].imageRes),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(Paddings.medium))
            WAKText(
                text = slides[index].title,
                style = WAKTypography.headlineSmallStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(Paddings.small))
            WAKText(
                text = slides[index].subtitle,
                style = WAKTypography.buttonBoldStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
