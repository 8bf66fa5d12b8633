/*
 * Re-adds a wish list item with its own term and party, marking it in shareCode while the request
 * runs. If the use case throws, the tracking call and the final reset are both skipped.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal suspend fun WishListViewModel.addToFavoritesTracked(item: WishListUI.Item) {
    shareCode.emit(item.hash)
    addOfferToFavoritesUseCase
        .invoke(
            item.offerId,
            item.transport.startDate,
            item.transport.endDate,
            item.departure.id,
            item.transport.duration,
            item.adults,
            item.kidsAges
        )
    // Sends this item's stored price check, or null if none has succeeded, plus the favorites
    // count and clipboard id read at this moment.
    WAKTracking.trackClipboardWishItem(
        item = item,
        offerCheck = operationStatesFlow.value[item.favoritesOfferId]?.successValue,
        isAdded = true,
        count = favoritesCount.value,
        clipboardHash = getClipBoardIdUseCase.invoke(),
    )
    shareCode.emit("")
}
