package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.toOfferMap
import pl.tallatix.domain.features.offer.map.model.OfferMap

/**
 * lat and lng are sent as the guide book's latitude and longitude.
 */
internal suspend fun OfferRepositoryImpl.getMap(
    destinationId: Int,
    lat: Double,
    lng: Double,
): OfferMap = offerService.getGuideBook(
    destinationId = destinationId,
    latitude = lat,
    longitude = lng,
).toOfferMap()
