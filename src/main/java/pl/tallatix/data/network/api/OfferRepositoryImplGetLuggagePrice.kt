package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.domain.features.offer.configurator.products.luggage.model.OfferLuggagePrice

internal suspend fun OfferRepositoryImpl.getLuggagePrice(
    adults: Int,
    kidsAges: List<String>,
    startDate: String,
    endDate: String,
    selectedAdults: Int,
    selectedKidsCount: Int,
    checkToken: String,
    appToken: String,
): OfferLuggagePrice {
    // Adults are sent with a fixed placeholder birth date.
    val adultParticipants = List(adults) { index ->
        OfferCheckParticipant(
            id = index + 1,
            birthday = "1980-01-01",
            type = OfferCheckParticipant.Type.adult,
            selected = index < selectedAdults,
        )
    }
    // Child ids continue after the adults. With 2 adults, the first child gets id 3. Only the
    // first selectedKidsCount children are marked selected.
    val childParticipants = kidsAges.mapIndexed { index, birthday ->
        OfferCheckParticipant(
            id = adults + index + 1,
            birthday = birthday,
            type = OfferCheckParticipant.Type.child,
            selected = index < selectedKidsCount,
        )
    }
    // Adults come first, so each participant's list index equals its id minus one.
    val participants = listOf(adultParticipants, childParticipants).flatten()

    // Adds one allocation block per participant, then the service code, type and checked flag, all
    // under services[0].
    val checkedServices = buildList {
        participants.forEachIndexed { index, participant ->
            add(participant.toCheckedQueryPairs("services[0][allocations][$index]"))
        }
        add(
            listOf(
                "services[0][code]" to checkToken,
                "services[0][type]" to appToken,
                "services[0][checked]" to "true",
            )
        )
    }.flatten()

    // Uses the same participant order as the allocations, so participants[i] matches
    // allocations[i].
    val participantQueries = participants
        .mapIndexed { index, participant ->
            participant.toParticipantQueryPairs("participants[$index]")
        }
        .flatten()
        .toMap()

    return offerService.getLuggagePrice(
        mode = "tour",
        startDate = startDate,
        endDate = endDate,
        checkedServices = checkedServices.toMap(),
        participants = participantQueries,
    ).toOfferLuggagePrice()
}
