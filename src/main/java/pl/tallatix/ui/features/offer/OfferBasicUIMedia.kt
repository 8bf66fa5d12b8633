package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.features.offer.model.OfferBasicUI

/**
 * The offer's media as the gallery shows them: the video first, so the slides start on it, then
 * the photos with their tags.
 */
internal fun OfferBasicUI.Media.galleryItems(): ArrayList<MediaUI> = ArrayList<MediaUI>().apply {
    video?.let { add(MediaUI.VideoUI(url = it.url, thumbnail = it.thumbnail)) }
    photos.forEach { add(MediaUI.PhotoUI(url = it.url, tags = it.tags)) }
}

/**
 * Loads the extended opinions of the hotel when they have not loaded yet, then opens the opinions
 * sheet: its content is chosen first, then the sheet is shown.
 */
internal fun loadOpinionBottomSheet(
    opinionState: com.garlaro.android.arch.ui.OperationState<*>,
    hotelId: Int,
    viewModel: OfferViewModel,
    openModal: () -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    screenStates: com.garlaro.android.arch.ui.widgets.AppScreenStates,
) {
    if (opinionState.successValue == null) {
        viewModel.loadOpinionsExtended(hotelId)
    }
    openModal()
    scope.launch { screenStates.modalBottomSheetState?.show() }
}

/**
 * Whether the wish list holds this term of the offer for the same party: the same hash, adults,
 * children's birth dates in order, catering, length and dates.
 */
internal fun OfferBasicUI.isInWishList(wishList: WishList, adults: Int, kidsAges: List<String>): Boolean =
    wishList.items.any {
        it.hash == hash &&
            it.adults == adults &&
            it.kidsAges == kidsAges &&
            it.catering.id == offerDepartureCateringId &&
            it.transport.duration == offerTypeDuration &&
            it.transport.startDate == offerDepartureDate &&
            it.transport.endDate == offerDepartureReturnDate
    }
