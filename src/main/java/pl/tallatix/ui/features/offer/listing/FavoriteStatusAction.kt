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
        // Both limit statuses open the wishlist navigation, and Success uses limitNavigator. Null
        // or any other status does nothing.
        when (favoriteStatusState.value) {
            is AddToFavoriteStatusType.LimitExceeded,
            is AddToFavoriteStatusType.LimitReached -> wishListViewModel.navigationDispatcher.navigate(
                true
            )

            is AddToFavoriteStatusType.Success -> viewModel.limitNavigator.navigate(true)
            else -> Unit
        }
    }

}
