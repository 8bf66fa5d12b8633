package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.basic.model.OfferBasic

internal suspend fun OfferRepositoryImpl.getOfferBasic(
    tourId: String?,
    departurePlaceId: Int,
    adultCount: Int,
    childAges: List<String>?,
    minPrice: Int?,
    departureDate: String?,
    maxPrice: Int?,
): OfferBasic {
    // Ages become indexed keys. For example, ["5", "9"] gives kidsAges[0]="5" and kidsAges[1]="9".
    // Null childAges gives null queries.
    val queries = childAges
        ?.mapIndexed { index, age -> "kidsAges[$index]" to age }
        ?.toMap()

    // A tour id selects the room header request and is passed to its mapping. Otherwise the offer
    // header is used.
    return if (tourId != null) {
        offerService.getRoomHeader(
            departurePlaceId = departurePlaceId,
            tourId = tourId,
            adultCount = adultCount,
            queries = queries,
            minPrice = minPrice,
            departureDate = departureDate,
            maxPrice = maxPrice,
        ).toOfferBasic(tourId)
    } else {
        offerService.getOfferHeader(
            departurePlaceId = departurePlaceId,
            adultCount = adultCount,
            queries = queries,
            minPrice = minPrice,
            departureDate = departureDate,
            maxPrice = maxPrice,
        ).toOfferBasic()
    }
}
