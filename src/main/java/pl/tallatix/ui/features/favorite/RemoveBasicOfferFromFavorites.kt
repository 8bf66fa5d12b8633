package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal suspend fun removeBasicOfferFromFavorites(
    viewModel: WishListViewModel,
    offer: OfferBasicUI,
    numberOfAdults: Int,
    kidsAges: List<Int>,
    offerCheck: OfferCheckUI
) {
    // Returns without deleting when favorites are not loaded or no stored entry matches.
    val favoritesOffer = viewModel.favoritesFlow.value.getOrNull() ?: return
    // Find the stored entry matching this offer and its travel configuration
    val offerItem = favoritesOffer.items?.find {
        // Unlike the listing item match, this checks nights rather than duration and has no
        // offerId check; kidsAges must match in order.
        it.hash == offer.hash &&
            it.adults == numberOfAdults &&
            it.catering.id == offer.cateringId &&
            it.transport.nights == offer.nights &&
            it.transport.startDate == offer.startDate &&
            it.transport.endDate == offer.endDate &&
            kidsAges == it.kidsAges
    } ?: return

    // The hash is emitted before the delete and cleared after it returns.
    viewModel.updateFavoritesOffer.emit(offer.hash)
    viewModel.deleteFavoritesOffer(offerItem.favoritesOfferId)
    viewModel.updateFavoritesOffer.emit("")

    // Runs after the delete, so the count is read once it returns.
    WAKTracking.trackClipboardBasicOffer(
        offer = offer,
        offerCheck = offerCheck,
        numberOfAdults = numberOfAdults,
        kidsAges = kidsAges,
        inClpb = false,
        clipboardOffersCount = viewModel.favoritesCount.value,
        clipboardId = viewModel.getClipBoardId(),
    )
}
