package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys

suspend fun OfferViewModel.shareOfferText(offer: OfferBasicUI): String {
    val id = _offerIdState.value
    // Tracked before the message is built, so the event is logged even if sharing fails.
    this.analytics.trackDetailedEvent("share", methodValue = "app_share", contentTypeValue = "offer", other = *arrayOf(id.toString()))

    val stringBuilder = StringBuilder()
    // E.g. template "See [HOTEL_NAME]!" with hotel "Sol" starts the message "See Sol!"; offer
    // details follow.
    stringBuilder.append(RemoteConfigKeys.shareOfferTemplate.replace("[HOTEL_NAME]", offer.hotelName))
    val offerText = shareOfferUseCase.share(
        _offerIdState.value,
        offer.countryName,
        offer.regionName,
        offer.durationDays,
        offer.departureCityName,
        offer.currencyCode,
        offer.boardId,
        offer.roomName,
        offer.roomDescription,
        offer.starsCount,
        offer.nightsCount,
        offer.childrenCount,
        _adultsFlow.value,
        _kidsAgesFlow.value
    )
    val message = stringBuilder.append(offerText).toString()
    this.navigationDispatcher.shareText(message)
    return message
}
