package pl.tallatix.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Gwiazdki oceny.
 *
 * Przekazywana `rating` zostanie zaokrąglona do połówek. Jeśli `dimmed` to na gwiazdki zostanie
 * nałożony filtr koloru aby nadać im nieaktywny wygląd.
 *
 * @param rating Ocena do wyświetlenia.
 * @param modifier [Modifier] komponentu.
 * @param padding Margines wokół rzędu gwiazdek.
 * @param size Rozmiar gwiazdki, np. [StarSize.MEDIUM].
 * @param dimmed Czy gwiazdki powinny przyjąć nieaktywny wygląd.
 */
@Composable
fun WAKRatingStars(
    rating: Float,
    modifier: Modifier = Modifier,
    padding: Float = 2f,
    size: StarSize = StarSize.MEDIUM,
    dimmed: Boolean = false,
) {
    // Rounds to the nearest half, so 3.27 becomes 3.5 (6.54 rounds to 7, halved). A NaN rating
    // throws here.
    val r = (2 * rating).roundToInt() / 2f

    // A half is counted as a whole star slot: 3.5 gives 4 images, and the last one becomes a half
    // star.
    val full = ceil(r).toInt()
    val hasHalf = full != floor(r).toInt()

    Row(
        modifier = modifier.height(size.starSize).padding(padding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A zero or negative rounded rating draws no stars, because repeat does nothing for counts
        // below one.
        repeat(full) {
            // the last star is drawn as a half star when the rounded rating ends in .5
            val imgRes = if (it+1 == full && hasHalf) size.halfStarRes else size.fullStarRes

            Image(
                painter = painterResource(imgRes),
                contentDescription = null,
                colorFilter = if (dimmed)
                    ColorFilter.tint(WAKColors.themeColor1())
                else null
            )
        }
    }
}

@Preview
@Composable
private fun RatingPrev() {
    WAKRatingStars(3.27f)
}
