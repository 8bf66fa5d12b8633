package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.domain.features.offer.configurator.products.model.OfferConfiguratorProducts

internal suspend fun OfferRepositoryImpl.loadOfferConfiguratorProducts(
    destination: String,
    region: String,
    offerId: Int,
    dateStart: String,
    dateEnd: String,
    boardType: String,
    airport: String,
    hotelId: String,
    rooms: Int,
    nights: Int,
    adultCount: Int,
    childBirthDates: List<String>?,
): OfferConfiguratorProducts {
    // Every adult is sent with the same fixed birth date and ids 0 to adultCount - 1. Only
    // children get real birth dates.
    val adultPassengers = List(adultCount) { index ->
        OfferCheckParticipant(
            id = index,
            birthDate = "1980-01-01",
            type = OfferCheckParticipant.Type.adult,
        )
    }

    // Child ids continue after the adults. For example, 2 adults and 2 children give ids 0, 1, 2,
    // 3. A null list means no children.
    val childPassengers = childBirthDates.orEmpty().mapIndexed { index, birthDate ->
        OfferCheckParticipant(
            id = adultCount + index,
            birthDate = birthDate,
            type = OfferCheckParticipant.Type.child,
        )
    }

    // Adults come first, so each participant's position matches its id. Each participant's pairs
    // are keyed under "participants[i]". If keys repeat, toMap keeps the last value.
    return offerService.getConfiguratorProducts(
        destination = destination,
        region = region,
        offerId = offerId,
        dateFrom = dateStart,
        productType = "tour",
        dateTo = dateEnd,
        boardType = boardType,
        departureAirport = airport,
        hotelId = hotelId,
        rooms = rooms,
        nights = nights,
        passengers = (adultPassengers + childPassengers)
            .mapIndexed { index, value -> value.toParticipantQueryPairs("participants[$index]") }
            .flatten()
            .toMap(),
    ).toProducts()
}
