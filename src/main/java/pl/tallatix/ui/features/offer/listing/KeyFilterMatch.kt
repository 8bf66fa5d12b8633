package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class KeyFilterMatch(
    private val key: String,
    private val item: OfferListingUI.OfferListingItemUI,
) : (ListingKeyFilter) -> Boolean {
    /**
     * True only when both the key and the item's hotel id match; a filter matching the key
     * alone is kept.
     */
    override operator fun invoke(filter: ListingKeyFilter): Boolean =
        filter.key == key && filter.value == item.`object`.id
}
