package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI
import kotlinx.coroutines.launch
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
