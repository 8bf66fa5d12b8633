package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Joins the key and the label with a hyphen, as in "type-Bus", then passes the result through
 * toAnalyticsSlug.
 */
private object KeyFilterSlugMapper : (ListingKeyFilter) -> String {

    override fun invoke(filter: ListingKeyFilter): String = "${filter.key}-${filter.label}".toAnalyticsSlug()
}
