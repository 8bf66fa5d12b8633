package pl.tallatix.data.network.api

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant

/**
 * Each filter list is flattened into indexed keys, e.g. durations [7, 14] become "durations[0]" to
 * "7" and "durations[1]" to "14". A null list is sent as an empty map, so that filter adds
 * nothing.
 */
internal suspend fun OfferRepositoryImpl.loadOfferVariants(
    offerId: Int,
    hotelCode: String,
    adults: Int,
    kidsAges: List<String>?,
    cateringIds: List<Int>?,
    durations: List<Int>?,
    transportIds: List<Int>?,
    departurePlacesIds: List<Int>?,
    departureDates: List<String>?,
    priceRange: Pair<String, String>?,
): ImmutableList<OfferConfigurationVariant> {
    // departurePlacesIds goes out under "departurePlaceIds[i]" keys. priceRange becomes one entry
    // whose key is the pair's first value and whose value is its second.
    return offerService.getConfiguratorVariants(
        offerId = offerId,
        hotelCode = hotelCode,
        adults = adults,
        kidsAges = kidsAges?.mapIndexed { index, kidsAge ->
            "kidsAges[$index]" to kidsAge
        }?.toMap() ?: mapOf(),
        cateringIds = cateringIds?.mapIndexed { index, cateringId ->
            "cateringIds[$index]" to cateringId.toString()
        }?.toMap() ?: mapOf(),
        durations = durations?.mapIndexed { index, duration ->
            "durations[$index]" to duration.toString()
        }?.toMap() ?: mapOf(),
        transportTypeIds = transportIds?.mapIndexed { index, id ->
            "transportTypeIds[$index]" to id.toString()
        }?.toMap() ?: mapOf(),
        departurePlaces = departurePlacesIds?.mapIndexed { index, id ->
            "departurePlaceIds[$index]" to id.toString()
        }?.toMap() ?: mapOf(),
        departureDates = departureDates?.mapIndexed { index, it ->
            "departureDates[$index]" to it
        }?.toMap() ?: mapOf(),
        priceRanges = priceRange?.let { mapOf(it.first to it.second) } ?: mapOf(),
    ).toVariants()
}
