/*
 * Deletes one wish-list offer and reports it to tracking: the item's hash is emitted on
 * pendingCode before the repository delete and an empty string after it, then the offer's state
 * and favorites count are read for the tracking call.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.favorite.model.WishListUI

@Suppress("unused") // suspend block that deletes an item and tracks it
class DeleteFromWishListCoroutine(
    private val viewModel: WishListViewModel,
    private val item: WishListUI.Item

) {
    suspend operator fun invoke() {
        // If deleteOffer throws, the later emit and the tracking call never run.
        viewModel.pendingCode.emit(item.hash)
        viewModel.deleteOfferFromFavoritesUseCase.repository.deleteOffer(item.favoritesOfferId)
        viewModel.pendingCode.emit("")

        val currentState = viewModel.operationStatesFlow.value[item.favoritesOfferId]

        // successValue is null when operationStatesFlow holds no state for this offer id.
        WAKTracking.trackClipboardWishItem(
            item,
            currentState?.successValue,
            false,
            viewModel.favoritesCount.value,
            viewModel.getClipBoardIdUseCase.invoke()
        )
    }

}
