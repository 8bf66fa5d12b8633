package pl.tallatix.data.network.api

import pl.tallatix.domain.features.deeplink.model.OfferDeepLinkData

/**
 * Region is an Int here, while the configurator products call takes a String.
 */
internal suspend fun OfferRepositoryImpl.loadOfferDeepLinkData(
    region: Int,
    destination: String,
    dateFrom: String,
    dateTo: String,
    rooms: String,
    hotelId: String,
): OfferDeepLinkData {
    // Parsing is done by parserService. This call only forwards the arguments and maps the result.
    return parserService.parseOfferUrl(
        region = region,
        destination = destination,
        dateFrom = dateFrom,
        dateTo = dateTo,
        rooms = rooms,
        hotelId = hotelId,
    ).toOfferDeepLinkData()
}
