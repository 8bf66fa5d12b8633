/*
 * Adds a full offer to favorites through the same use case as listing items, then reports the
 * addition to analytics. shareCode carries the offer hash for the duration of the call.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

// Marks the offer as in progress while it is added, then clears the marker.
internal suspend fun WishListViewModel.addOfferToFavorites(
    offer: OfferBasicUI,
    offerId: Int,
    adults: Int,
    kidsAges: List<String>,
    offerCheck: OfferCheckUI?
) {
    shareCode.emit(offer.hash)
    addOfferToFavoritesUseCase.execute(
        offerId,
        offer.offerDepartureDate,
        offer.offerDepartureReturnDate,
        offer.offerDepartureId,
        offer.offerTypeDuration,
        adults,
        kidsAges
    )
    // Tracking runs after the use case, so favoritesCount.value is read after the addition.
    WAKTracking.trackClipboardBasicOffer(
        offer,
        offerCheck,
        adults,
        kidsAges,
        true,
        favoritesCount.value,
        getClipBoardIdUseCase()
    )
    // Reached only when execute and tracking return normally; onAddToFavoritesError also emits the
    // empty string.
    shareCode.emit("")
}
