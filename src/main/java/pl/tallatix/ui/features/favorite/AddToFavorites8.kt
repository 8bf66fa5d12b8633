package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

// Marks the offer as in progress while it is added, then clears the marker.
internal suspend fun WishListViewModel.addOfferToFavorites(
    offer: OfferBasicUI,
    offerId: Int,
    position: Int,
    params: List<*>,
    offerCheck: OfferCheckUI
) {
    favoriteInProgress.emit(offer.offerKey)
    // offerId comes from the caller rather than from the offer.
    addOfferToFavoritesUseCase.execute(
        offerId,
        offer.title,
        offer.destination,
        offer.price,
        offer.category,
        position,
        params
    )
    WAKTracking.trackOfferFavorite(
        offer,
        offerCheck,
        position,
        params,
        true,
        favoritesCount.value,
        trackingInfoProvider.provide()
    )
    // Skipped if the use case or tracking throws, which leaves the offer key marked.
    favoriteInProgress.emit("")
}
