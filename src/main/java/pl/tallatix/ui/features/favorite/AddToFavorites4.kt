package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

// Marks the offer as in progress while it is added, then clears the marker.
internal suspend fun WishListViewModel.addListingItemToFavorites(
    item: OfferListingUI.OfferListingItemUI,
    adults: Int,
    kidsAges: List<String>
) {
    shareCode.emit(item.hash)
    val common = item.transport
    // A missing start or end date is sent as an empty string, and a missing duration as 0.
    addOfferToFavoritesUseCase.execute(
        item.value,
        common.startDate ?: "",
        common.endDate ?: "",
        item.departure.id,
        common.duration ?: 0,
        adults,
        kidsAges
    )
    // Tracked only after the use case returns.
    WAKTracking.trackClipboardListingItem(
        item,
        adults,
        kidsAges,
        true,
        favoritesCount.value,
        getClipBoardIdUseCase()
    )
    // Reached only when the use case and tracking both return normally.
    shareCode.emit("")
}
