/*
 * Maps a JSON order-participants response to domain data. Jackson fills the nested data classes
 * through their annotated constructor parameters, with "data" holding the people and "meta"
 * holding header texts. toOrderParticipants then combines both parts into one OrderParticipants
 * object.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.details.participants.model.OrderParticipants

data class OrderParticipantsResponse(
    @param:JsonProperty("data") val data: Data,
    @param:JsonProperty("meta") val meta: Meta,
)
{
    /**
     * Holds the people of the order: a list of participants, each with a name and birth date, and
     * a single purchaser with full contact details.
     */
    data class Data(
        @param:JsonProperty("participants") val participants: List<Participant>,
        @param:JsonProperty("purchaser") val purchaser: Purchaser,
    ) {
        data class Participant(
            @param:JsonProperty("birthDate") val birthDate: String,
            @param:JsonProperty("name") val name: String,
        )

        data class Purchaser(
            @param:JsonProperty("address") val address: String,
            @param:JsonProperty("birthDate") val birthDate: String,
            @param:JsonProperty("city") val city: String,
            @param:JsonProperty("email") val email: String,
            @param:JsonProperty("name") val name: String,
            @param:JsonProperty("phone") val phone: String,
            @param:JsonProperty("postCode") val postCode: String,
        )
    }

    /**
     * Holds display strings only; toOrderParticipants uses them as the screen title and the two
     * section titles.
     */
    data class Meta(
        @param:JsonProperty("participantsHeader") val participantsHeader: String,
        @param:JsonProperty("purchaserHeader") val purchaserHeader: String,
        @param:JsonProperty("topBar") val topBar: String,
    )

    /**
     * Converts this network response to domain model
     */
    fun toOrderParticipants(): OrderParticipants {
        /**
         * Participants keep their response order, and each birthDate is passed to the domain field
         * named birthData. The purchaser fields are passed by name, so their order here does not
         * need to match Purchaser's declaration order.
         */
        return OrderParticipants(
            title = meta.topBar,
            participantsTitle = meta.participantsHeader,
            purchaserTitle = meta.purchaserHeader,
            participants = data.participants.map { apiParticipant ->
                OrderParticipants.Participant(
                    name = apiParticipant.name,
                    birthData = apiParticipant.birthDate
                )
            }.toImmutableList(),
            purchaser = OrderParticipants.Purchaser(
                name = data.purchaser.name,
                birthDate = data.purchaser.birthDate,
                email = data.purchaser.email,
                phone = data.purchaser.phone,
                address = data.purchaser.address,
                postCode = data.purchaser.postCode,
                city = data.purchaser.city,
            )
        )
    }
}
