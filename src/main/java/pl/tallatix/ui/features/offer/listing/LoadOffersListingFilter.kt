/*
 * Keeps filters that differ from their default and also carry a non-null value; both conditions
 * must hold.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

private object LoadOffersListingFilter : (ListingKeyFilter) -> Boolean {
    override fun invoke(filter: ListingKeyFilter): Boolean {
        return !filter.isDefault && filter.value != null
    }
}
