/*
 * A no-argument click callback for a wish list item: when showDetails is set it opens that item's
 * offer details and skips a null item; otherwise it opens an offer listing from the item's adults,
 * kids' ages and country.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.features.favorite.model.WishListUI

internal class WishListItemAction(
    private val showDetails: Boolean,
    private val item: WishListUI.Item?,
    private val model: WishListViewModel
) : () -> Unit {

    override fun invoke() {
        if (showDetails) {
            item?.let { currentItem ->
                model.openOfferDetails(currentItem)
            }
        } else {
            item!!.let { currentItem ->
                model.openOfferListing(
                    adults = currentItem.adults,
                    kidsAges = currentItem.kidsAges,
                    country = currentItem.localisation.country,
                )
            }
        }
    }
}
