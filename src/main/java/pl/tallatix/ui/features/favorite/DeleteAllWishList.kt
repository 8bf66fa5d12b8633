/*
 * Suspends while the view model's deleteWishListUseCase runs with no arguments.
 */
package pl.tallatix.ui.features.favorite

internal suspend fun deleteAllWishList(viewModel: WishListViewModel) {
    viewModel.deleteWishListUseCase()
}
