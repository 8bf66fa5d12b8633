/*
 * Matches listing filters whose key equals "transportType", using exact, case-sensitive string
 * equality.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

private object DeepLinkTransportTypeFilter : (ListingKeyFilter) -> Boolean {
    override fun invoke(filter: ListingKeyFilter): Boolean {
        return filter.key == "transportType"
    }
}
