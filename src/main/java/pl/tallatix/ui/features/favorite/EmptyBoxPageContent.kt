package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings

/**
 * Wraps each pager page in a rounded card tinted with that slide's color.
 */
internal class EmptyBoxPageContent(private val slides: Array<FavoritesSlides>) {
    @Composable
    fun PagerScope.Content(page: Int) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium, vertical = 0.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = slides[page].color,
        ) {
            // The pager's page number is used directly as the slide index, so the page count must
            // not exceed slides.size.
            EmptyBoxSlideContent(slides = slides, index = page).Content()
        }
    }
}
