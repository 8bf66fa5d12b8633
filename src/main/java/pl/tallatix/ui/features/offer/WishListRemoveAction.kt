/*
 * Removes an offer from the wish list when its remove icon is tapped. It first logs a
 * wish_list_click event, then reads the check result, the person count and the room list at call
 * time. It passes them with the offer to WishListViewModel.deleteFromFavorites.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal class WishListRemoveAction(
    private val analytics: WAKAnalytics,
    private val wishListModel: WishListViewModel,
    private val offerIdState: State<Int>,
    private val checkState: State<OperationState<OfferCheckUI>>,
    private val personsState: State<Int>,
    private val roomsState: State<List<String>>
) : (OfferBasicUI) -> Unit {
    override fun invoke(offer: OfferBasicUI) {
        // The Int from offerIdState is widened to Long for the clipboard action value;
        // OfferContent supplies tripOptionsState here.
        analytics.trackDetailedEvent(
            "wish_list_click",
            clickTypeValue = "icon",
            clickNameValue = "usun_z_ulubionych",
            pageTypeValue = "offer",
            buttonStateValue = "active",
            clipboardActionValue = offerIdState.value.toLong()
        )

        val checkData = checkState.value.successValue
        val persons = personsState.value
        val rooms = roomsState.value
        wishListModel.deleteFromFavorites(offer, checkData, persons, rooms)
    }
}
