package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.ListingFilter

/**
 * Maps a listing filter to the analytics slug of its label, using toAnalyticsSlug.
 */
private object FilterSlugMapper : (ListingFilter) -> String {

    override fun invoke(filter: ListingFilter): String = filter.label.toAnalyticsSlug()
}
