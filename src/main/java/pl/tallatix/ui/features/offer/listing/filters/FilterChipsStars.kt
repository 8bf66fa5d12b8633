/*
 * Shows a single rating star beside star-titled options and nothing for any other option.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.widgets.WAKRatingStars

internal data class FilterChipsStars(
    val option: FilterOption,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        if (option.isTitleWithStar) {
            // The rating is fixed at 1 star, and it is drawn dimmed when the chip is not selected.
            WAKRatingStars(
                rating = 1f,
                dimmed = !selected,
            )
        }
    }
}
