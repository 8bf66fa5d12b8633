package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.withErrorMapper
import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck

suspend fun OfferRepositoryImpl.checkPriceForRoom(
    offerId: String,
    departureDate: String,
    participants: Int,
    rooms: List<String>
): OfferCheck = communicationExceptionMapper.withErrorMapper {

    // Adults are sent with a fixed birth date; children use the given dates
    val adults = List(participants) { index ->
        OfferCheckParticipant(
            id = index,
            birthdate = "1980-01-01",
            type = OfferCheckParticipant.Type.adult
        )
    }

    // rooms holds one birth date per child. Ids continue after the adults, so participants = 2
    // with one child gives ids 0, 1, 2.
    val children = rooms.mapIndexed { index, age ->
        OfferCheckParticipant(
            id = participants + index,
            birthdate = age,
            type = OfferCheckParticipant.Type.child
        )
    }

    // Adults are listed first, so each participant's "participants[i]" key index matches its id.
    val participantsData = listOf(adults, children)
        .flatten()
        .mapIndexed { index, participant ->
            participant.toParticipantQueryPairs("participants[$index]")
        }.flatten().toMap()

    val checkOffer = offerService
        .checkOffer(
            offerId,
            departureDate,
            "tour",
            participantsData,
        )

    checkOffer.toOfferCheck(departureDate)
}
