package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal suspend fun removeBasicOfferFromFavorites(
    viewModel: WishListViewModel,
    offer: OfferBasicUI,
    numberOfAdults: Int,
    kidsAges: List<String>,
    offerCheck: OfferCheckUI?
) {
    // Returns without deleting when favorites are not loaded or no stored entry matches.
    val favoritesOffer = viewModel.favoritesFlow.value.getOrNull() ?: return
    // Find the stored entry matching this offer and its travel configuration
    val offerItem = favoritesOffer.items?.find {
        // Unlike the listing item match, this has no offerId check; kidsAges must match in order.
        it.hash == offer.hash &&
            it.adults == numberOfAdults &&
            it.catering.id == offer.offerDepartureCateringId &&
            it.transport.duration == offer.offerTypeDuration &&
            it.transport.startDate == offer.offerDepartureDate &&
            it.transport.endDate == offer.offerDepartureReturnDate &&
            kidsAges.map { it.toString() } == it.kidsAges
    } ?: return

    // The hash is emitted before the delete and cleared once it finishes.
    viewModel.pendingCode.emit(offer.hash)
    try {
        viewModel.deleteOfferFromFavoritesUseCase(offerItem.favoritesOfferId)
    } finally {
        viewModel.pendingCode.emit("")
    }

    // Runs after the delete, so the count is read once it returns.
    WAKTracking.trackClipboardBasicOffer(
        basic = offer,
        offerCheck = offerCheck,
        adults = numberOfAdults,
        kidsAges = kidsAges.map { it.toString() },
        isAdded = false,
        count = viewModel.favoritesCount.value,
        clipboardHash = viewModel.getClipBoardIdUseCase(),
    )
}
