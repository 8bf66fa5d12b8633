/*
 * Handles the favorite icon click on an offer. It always logs an analytics event with the current
 * count, then either shows a timestamped limit-exceeded status that removes itself later, or adds
 * the offer to the wish list using the current offer id, check result and traveller options.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

class FavoriteClickAction(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val wishListViewModel: WishListViewModel,
    private val offerViewModel: OfferViewModel,
    private val countState: State<Int>,
    private val favoriteState: MutableState<AddToFavoriteStatusType?>,
    private val checkState: State<OperationState<*>>,
    private val optionsState: State<Int>,
    private val extrasState: State<List<String>>,
) : (OfferBasicUI) -> Unit {
    override fun invoke(offer: OfferBasicUI) {
        analytics.trackDetailedEvent(
            "wish_list_click",
            pageTypeValue = "offer",
            clickTypeValue = "icon",
            clickNameValue = "dodaj_do_ulubionych",
            buttonStateValue = "active",
            clipboardActionValue = countState.value.toLong()
        )
        // No add is attempted at exactly 20; any other count goes to the add call below.
        if (countState.value == 20) {
            val state = favoriteState.value
            var replacement: Job? = null
            if (state == null) {
                favoriteState.value = AddToFavoriteStatusType.LimitExceeded()
            } else {
                // An already shown status is cleared first and the new one is set 750 ms later, so
                // the value passes through null.
                favoriteState.value = null
                replacement = scope.launch {
                    delay(750)
                    favoriteState.value = AddToFavoriteStatusType.LimitExceeded()
                }
            }
            // Waits for any delayed set, then 3000 ms, and clears only a status at least 3000 ms
            // old. A status created at t=0 is cleared at t=3000, but one set by a later click at
            // t=1000 is only 2000 ms old, so it stays for its own timer. A null createdAt leaves
            // the state alone.
            scope.launch {
                replacement?.join()
                delay(3000)
                if (favoriteState.value?.createdAt?.let {
                        System.currentTimeMillis() - it
                    }
                    ?.let { it >= 3000 } == true
                ) {
                    favoriteState.value = null
                }
            }
        } else {
            // A check still running or failed is passed as null.
            wishListViewModel.addToFavorites(
                offerId = offerViewModel.offerIdState.value,
                offer = offer,
                trackData = checkState.value.successValue as OfferCheckUI?,
                adults = optionsState.value,
                kidsAges = extrasState.value
            )
        }
    }
}
