/*
 * Composable content for a filter that draws WAKRatingStars with a fixed 1f whenever the filter
 * has star content, and otherwise emits nothing.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.widgets.WAKRatingStars

internal class FilterStarsContent(private val filter: ListingKeyFilter) {
    @Composable
    operator fun invoke() {
        if (filter.starContent != null) {
            WAKRatingStars(1f)
        }
    }
}
