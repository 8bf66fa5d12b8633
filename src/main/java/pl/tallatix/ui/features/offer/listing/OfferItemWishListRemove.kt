/*
 * Handles a tap on the remove-from-wish-list icon. It logs the same analytics event as the add
 * handler, with a different click text and the current count. It then passes the item, its
 * position and the id list to deleteFromFavorites, without any limit check.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class OfferItemWishListRemove constructor(
    private val analytics: WAKAnalytics,
    private val model: WishListViewModel,
    private val count: State<Int>,
    private val position: State<Int>,
    private val items: State<List<String>>
) : (OfferListingUI.OfferListingItemUI) -> Unit {
    override fun invoke(wishItemUI: OfferListingUI.OfferListingItemUI) {
        // count is read before the deletion is requested, so the event records the count as it was
        // before the removal.
        analytics.trackDetailedEvent(
            eventName = "wish_list_click",
            clickTypeValue = "icon",
            clickTextValue = "usun_z_ulubionych",
            pageTypeValue = "search",
            buttonStateValue = "active",
            clipboardActionValue = count.value.toLong()
        )
        model.deleteFromFavorites(
            wishItemUI,
            position.value,
            items.value
        )
    }
}
