package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys

// Logs the share event, then builds the share text from the remote template and the offer's share link.
internal suspend fun OfferConfiguratorViewModel.shareOfferText(offer: OfferBasicUI): String {
    val offerIdValue = offerIdFlow.value
    var offerIdString = offerIdValue.toString()

    val defaultShareText = RemoteConfigKeys.shareOfferMessage

    // The event is sent before the link is built, so it is logged even when building the link
    // fails.
    analytics.trackDetailedEventDefaults(
        event = "share",
        uid = "app_share",
        content = "offer",
        resultId = offerIdString,
    )

    val stringBuilder = StringBuilder()
    val tempHotelName = offer.objectName
    // Every "[HOTEL_NAME]" occurrence is replaced; a template without it is used as is.
    val tempText = defaultShareText.replace("[HOTEL_NAME]", tempHotelName)

    stringBuilder.append(tempText)

    val shareUrl =
        shareOfferUseCase.share(
            offerId = offerIdValue,
            city = offer.citySlug,
            country = offer.countrySlug,
            departure = offer.offerDepartureId,
            arrivalDate = offer.offerDepartureReturnDate,
            duration = offer.offerTypeDuration,
            name = offer.slug,
            region = offer.regionSlug,
            departureDate = offer.offerDepartureDate,
            service = offer.offerTypeProviderId,
            tourId = offer.offerTypeId,
            transportType = offer.mapTransportTypeId,
            adults = adultsStateFlow.value,
            kidsAges = kidsAgesStateFlow.value,
        )
    // The link is appended with no separator, so any space or newline has to end the template.
    stringBuilder.append(shareUrl)
    val finalShareText = stringBuilder.toString()
    navigationDispatcher.shareText(finalShareText)

    return finalShareText
}
