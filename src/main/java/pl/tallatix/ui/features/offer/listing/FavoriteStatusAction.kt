/*
 * Turns the current add-to-favourite status into a navigation step. This no-argument callback
 * reads favoriteStatusState when it is called. For the statuses it matches, it asks the listing
 * view model's navigation dispatcher to open the wish list, passing true.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel

internal class FavoriteStatusAction(
    private val wishListViewModel: WishListViewModel,
    private val viewModel: OfferListingViewModel,
    private val favoriteStatusState: MutableState<AddToFavoriteStatusType?>
) : () -> Unit {
    override fun invoke() {
        // Both limit statuses and Success open the wish list. Null or any other status does
        // nothing.
        when (favoriteStatusState.value) {
            is AddToFavoriteStatusType.LimitExceeded,
            is AddToFavoriteStatusType.LimitReached -> viewModel.navigationDispatcher.toWishList(
                true
            )

            is AddToFavoriteStatusType.Success -> viewModel.navigationDispatcher.toWishList(true)
            else -> Unit
        }
    }

}
