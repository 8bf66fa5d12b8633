package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

// Marks the offer as in progress while it is added, then clears the marker.
internal suspend fun WishListViewModel.addListingItemToFavorites(
    item: OfferListingUI.OfferListingItemUI,
    position: Int,
    params: List<*>
) {
    favoriteInProgress.emit(item.offerKey)
    val common = item.common
    // A missing title or destination is sent as an empty string, and a missing category as 0.
    addOfferToFavoritesUseCase.execute(
        item.offerId,
        common.title ?: "",
        common.destination ?: "",
        item.price.amount,
        common.category ?: 0,
        position,
        params
    )
    // Tracked only after the use case returns.
    WAKTracking.trackListingFavorite(
        item,
        position,
        params,
        true,
        favoritesCount.value,
        trackingInfoProvider.provide()
    )
    // Reached only when the use case and tracking both return normally.
    favoriteInProgress.emit("")
}
