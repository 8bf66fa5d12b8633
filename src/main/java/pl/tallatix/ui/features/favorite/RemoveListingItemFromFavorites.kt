/*
 * Removes a listing item from the stored favorites and tracks the removal. It finds the entry
 * matching the item and the traveler setup, then deletes it by its favorites id. While the delete
 * runs, pendingCode holds the item hash. It returns silently when there are no favorites or no
 * entry matches.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI

internal suspend fun removeListingItemFromFavorites(
    viewModel: WishListViewModel,
    item: OfferListingItemUI,
    numberOfAdults: Int,
    kidsAges: List<String>
) {
    // Returns early, removing and tracking nothing, when favoritesFlow holds no favorites value.
    val favorites = viewModel.favoritesFlow.value.getOrNull() ?: return
    // Find the stored entry matching this offer and its travel configuration
    val offerItem = favorites.items?.find {
        // All fields must match, including offerId. The kidsAges lists compare in order, so
        // ["5","8"] does not match a stored ["8","5"].
        it.offerId == item.value &&
            it.hash == item.hash &&
            it.adults == numberOfAdults &&
            it.catering.id == item.catering.id &&
            it.transport.duration == item.transport.duration &&
            it.transport.startDate == item.transport.startDate &&
            it.transport.endDate == item.transport.endDate &&
            kidsAges.map { it.toString() } == it.kidsAges
    } ?: return

    // The hash is emitted before the delete and cleared once it finishes, even if it throws.
    viewModel.pendingCode.emit(item.hash)

    try {
        viewModel.deleteOfferFromFavoritesUseCase(offerItem.favoritesOfferId)
    } finally {
        viewModel.pendingCode.emit("")
    }

    // Reached only if the delete did not throw. It records isAdded false with the favoritesCount
    // read at this point.
    WAKTracking.trackClipboardListingItem(
        listingItem = item,
        adults = numberOfAdults,
        kidsAges = kidsAges.map { it.toString() },
        isAdded = false,
        count = viewModel.favoritesCount.value,
        clipboardHash = viewModel.getClipBoardIdUseCase(),
    )
}
