/*
 * Builds the share message for an offer, hands it to the navigation dispatcher and returns it. It
 * first logs a share event with the offer id. The remote-config template then has [HOTEL_NAME]
 * replaced by the offer name. The text from shareOfferUseCase, built from the offer's fields plus
 * the current adults and kids ages, is appended after it.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys

suspend fun OfferViewModel.shareOfferText(offer: OfferBasicUI): String {
    val id = offerIdState.value
    this.analytics.trackDetailedEvent("share", methodValue = "app_share", contentTypeValue = "offer", other = *arrayOf(id.toString()))

    val stringBuilder = StringBuilder()
    stringBuilder.append(RemoteConfigKeys.shareOfferTemplate.replace("[HOTEL_NAME]", offer.offerName))
    val offerText = shareOfferUseCase.share(
        offerIdState.value,
        offer.citySlug,
        offer.countrySlug,
        offer.offerDepartureId,
        offer.offerDepartureDate,
        offer.offerDepartureReturnDate,
        offer.offerTypeDuration,
        offer.slug,
        offer.regionSlug,
        offer.offerDepartureCateringId,
        offer.offerTypeId,
        offer.mapTransportTypeId,
        adultsFlow.value,
        kidsAgesFlow.value
    )
    val message = stringBuilder.append(offerText).toString()
    this.navigationDispatcher.shareText(message)
    return message
}
