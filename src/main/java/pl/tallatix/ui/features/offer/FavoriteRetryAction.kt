/*
 * Opens the wish list, passing true, when the current favorite status is limit exceeded, limit
 * reached or success; any other status, including null, does nothing.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel

class FavoriteRetryAction(
    private val model: WishListViewModel,
    private val state: MutableState<AddToFavoriteStatusType?>,
) : () -> Unit {
    override fun invoke() {
        when (state.value) {
            is AddToFavoriteStatusType.LimitExceeded -> model.navigationDispatcher.openWishList(
                true
            )

            is AddToFavoriteStatusType.LimitReached -> model.navigationDispatcher.openWishList(true)
            is AddToFavoriteStatusType.Success -> model.navigationDispatcher.openWishList(true)
            else -> {}
        }
    }
}
