package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.configurator.filters.model.OfferConfiguratorFilters

/**
 * Each list becomes a map keyed by bracketed index. For example, cateringIds [3, 7] becomes
 * cateringIds[0]="3" and cateringIds[1]="7". A null list stays null, and an empty list gives an
 * empty map.
 */
internal suspend fun OfferRepositoryImpl.getConfiguratorFilters(
    locationId: Int,
    offerId: String,
    duration: Int,
    kidsAges: List<String>?,
    cateringIds: List<Int>?,
    transportTypeIds: List<Int>?,
    departurePlaceIds: List<Int>?,
    departureDates: List<String>?,
): OfferConfiguratorFilters = offerService.getConfiguratorFilters(
    locationId = locationId,
    offerId = offerId,
    duration = duration,
    kidsAges = kidsAges?.mapIndexed { index, age -> "kidsAges[$index]" to age }?.toMap(),
    cateringIds = cateringIds?.mapIndexed { index, id -> "cateringIds[$index]" to id.toString() }?.toMap(),
    transportTypeIds = transportTypeIds?.mapIndexed { index, id -> "transportTypeIds[$index]" to id.toString() }?.toMap(),
    departurePlaceIds = departurePlaceIds?.mapIndexed { index, id -> "departurePlaceIds[$index]" to id.toString() }?.toMap(),
    departureDates = departureDates?.mapIndexed { index, date -> "departureDates[$index]" to date }?.toMap(),
).toFilters()
