/*
 * Click handler for removing an offer from the wish list. It logs the click, then passes the offer
 * to the wish list view model along with the current check data, passenger count and selected
 * items. Unlike adding, removal has no limit check and no status handling.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

class OfferScreenFavoriteRemove(private val analytics: WAKAnalytics,
                                private val wishListViewModel: WishListViewModel,
                                private val favoriteCount: State<Int>,
                                private val offerCheckState: State<OperationState<*>>,
                                private val passengerCount: State<Int>,
                                private val selectedItems: State<List<String>>) : (OfferBasicUI) -> Unit {

    override fun invoke(offerToRemove: OfferBasicUI) {
        // The logged count is read before deletion, so it still includes this offer.
        analytics.trackDetailedEvent("wish_list_click",clickTypeValue = "icon",clickNameValue = "usun_z_ulubionych",pageTypeValue = "offer",buttonStateValue = "active", clipboardActionValue = favoriteCount.value.toLong())

        wishListViewModel.deleteFromFavorites(
                offerToRemove,
                offerCheckState.value.successValue as OfferCheckUI?,
                passengerCount.value,
                selectedItems.value
        )
    }
}
