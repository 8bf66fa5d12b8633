/*
 * Click handler for adding an offer to the wish list. It logs the click with the current favorite
 * count. Below the limit it hands the offer, its check data, passenger count and selected items to
 * the wish list view model. At the limit it sets a limit-exceeded status in shared mutable state
 * instead, and launches coroutines that clear that status later.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import com.garlaro.android.arch.ui.OperationState

class OfferScreenFavoriteClick(private val analytics: WAKAnalytics,
                               private val scope: CoroutineScope,
                               private val wishListViewModel: WishListViewModel,
                               private val offerViewModel: OfferViewModel,
                               private val favoriteCount: State<Int>,
                               private val favoriteStatus: MutableState<AddToFavoriteStatusType?>,
                               private val offerCheckState: State<OperationState<*>>,
                               private val passengerCount: State<Int>,
                               private val selectedItems: State<List<String>>) : (OfferBasicUI) -> Unit {

    override fun invoke(offerToAdd: OfferBasicUI) {
        analytics.trackDetailedEvent("wish_list_click",clickTypeValue = "icon",clickNameValue = "dodaj_do_ulubionych",pageTypeValue = "offer",buttonStateValue = "active", clipboardActionValue = favoriteCount.value.toLong())

        // A count of exactly 20 blocks the add and shows the limit status instead.
        if (favoriteCount.value == 20) {
            val value = favoriteStatus.value
            var replacement: Job? = null
            // No status is showing, so the limit status is set at once.
            if (value == null) {
                favoriteStatus.value = AddToFavoriteStatusType.LimitExceeded()
            }
            else {
                // A status is already showing, so it is cleared first and showLimitExceededDelayed
                // runs with the status holder in its own job.
                favoriteStatus.value = null
                replacement = scope.launch {
                    showLimitExceededDelayed(favoriteStatus)
                }
            }
            // Clears the status once it has been shown for at least 3 seconds
            scope.launch{
                // Waiting for that job makes the 3-second delay start only after it finishes; with
                // no job this returns at once.
                replacement?.join()
                delay(3000L)

                favoriteStatus.value?.let{
                    val current = System.currentTimeMillis()
                    // A status set by a later click survives. If it was created 1000 ms before
                    // this check, 1000 < 3000 keeps it, and that click's own coroutine clears it
                    // later.
                    if (current - it.createdAt >= 3000L) {
                        favoriteStatus.value = null
                    }
                }
            }

        } else {
            // The offer check success value is cast to OfferCheckUI, so it may be null.
            wishListViewModel.addToFavorites(
                offerViewModel.offerIdState.value,
                offerToAdd,
                offerCheckState.value.successValue as OfferCheckUI?,
                passengerCount.value,
                selectedItems.value
            )
        }
    }
}
