/*
 * Handles a tap on the add-to-wish-list icon and is passed wherever an (OfferListingItemUI) ->
 * Unit is expected. Each tap logs an analytics event with the current count. It then either
 * forwards the item, its position and the id list to addToFavorites, or shows a LimitExceeded
 * status in the shared favoriteStatus and schedules that status to hide. The State holders are
 * read at tap time, so each tap sees their latest values.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class OfferItemWishListClick constructor(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val model: WishListViewModel,
    private val count: State<Int>,
    private val favoriteStatus: MutableState<AddToFavoriteStatusType?>,
    private val position: State<Int>,
    private val items: State<List<String>>
) : (OfferListingUI.OfferListingItemUI) -> Unit {
    override fun invoke(item: OfferListingUI.OfferListingItemUI) {
        analytics.trackDetailedEvent(
            eventName = "wish_list_click",
            clickTypeValue = "icon",
            clickTextValue = "dodaj_do_ulubionych",
            pageTypeValue = "search",
            buttonStateValue = "active",
            clipboardActionValue = count.value.toLong()
        )
        // The check uses equality, so a count of exactly 20 blocks the add, while any other count,
        // including one above 20, reaches addToFavorites.
        if (count.value == 20) {
            // This keeps the delayed re-show job so that the auto-hide coroutine can wait for it
            // to finish.
            var replacement: Job? = null
            if (favoriteStatus.value != null) {
                // A message is already shown: hide it and show it again after a short pause
                favoriteStatus.value = null
                replacement = scope.launch {
                    // Setting the status to null first and showing it again after 750 ms lets
                    // observers see the message disappear and then reappear.
                    delay(750)
                    favoriteStatus.value = AddToFavoriteStatusType.LimitExceeded()
                }
            } else {
                favoriteStatus.value = AddToFavoriteStatusType.LimitExceeded()
            }
            // Auto-hide check runs 3000 ms after the message is shown again, or after the tap. It
            // clears only a message created at least 3000 ms ago.
            scope.launch {
                // join is skipped when nothing was delayed. If the message reappears at t=750 ms,
                // the check runs at t=3750 ms.
                replacement?.join()
                delay(3000)
                if (
                    favoriteStatus.value?.createdAt?.takeIf {
                        // If a newer tap created a message at t=2750 ms, an earlier check that
                        // runs at t=3750 ms finds it only 1000 ms old and leaves it in place.
                        System.currentTimeMillis() - it >= 3000
                    } != null
                ) {
                    favoriteStatus.value = null
                }
            }
        } else {
            model.addToFavorites(
                item,
                position.value,
                items.value
            )
        }
    }
}
