package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.configurator.products.parking.model.OfferParkingPrice

internal suspend fun OfferRepositoryImpl.getParkingPrice(
    parkingId: Int,
    dateFrom: String,
    dateTo: String,
    departure: String,
    departureType: String,
    returnType: String?,
): OfferParkingPrice {
    // returnType may be null. departure and departureType are also passed to the mapper alongside
    // the response.
    return offerService.getParkingPrice(
        parkingId = parkingId,
        dateFrom = dateFrom,
        dateTo = dateTo,
        departure = departure,
        departureType = departureType,
        returnType = returnType,
    ).toOfferParkingPrice(departure, departureType)
}
