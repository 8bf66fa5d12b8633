/*
 * Composable wrapper that renders OfferListingScreen with the listing and wish-list view models
 * fixed at construction.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.favorite.WishListViewModel

internal class OfferListingScreenRecompose(
    private val viewModel: OfferListingViewModel,
    private val wishListViewModel: WishListViewModel
) {
    @Composable
    operator fun invoke() {
        OfferListingScreen(viewModel, wishListViewModel)
    }
}
