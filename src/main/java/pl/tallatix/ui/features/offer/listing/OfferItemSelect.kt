/*
 * Click callback that passes the bound listing item to `onItemClick`; a null item throws a
 * NullPointerException.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class OfferItemSelect(
    private val onItemClick: (OfferListingUI.OfferListingItemUI) -> Unit,
    private val item: OfferListingUI.OfferListingItemUI?,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(item!!)
    }
}
