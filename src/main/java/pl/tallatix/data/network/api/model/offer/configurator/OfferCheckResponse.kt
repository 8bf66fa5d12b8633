/*
 * Describes the JSON body of an offer check response, read by Jackson through the JsonProperty
 * names, and maps it to the domain OfferCheck. Data holds the prices, trip dates and participants,
 * and Meta holds the early booking label. toOfferCheck merges both with a room id supplied by the
 * caller.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
import kotlin.math.roundToInt

data class OfferCheckResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * Prices are rounded with roundToInt, which rounds to the nearest whole number with ties going
     * up (1999.5 becomes 2000) and throws on NaN. The unrounded Float is kept as rawPrice.
     * Participant prices are already Int and pass through unchanged.
     */
    fun toOfferCheck(
        roomId: String,
    ): OfferCheck = OfferCheck(
        roomId = roomId,
        priceLabel = data.priceLabel,
        price = data.price.roundToInt(),
        originalPrice = data.originalPrice?.roundToInt(),
        tripStartDate = data.departureDateTime,
        tripEndDate = data.endOfTripDateTime,
        earlyBookingLabel = meta.earlyBookingLabel,
        roomsAmountLabel = data.roomsAmountLabel,
        expirationDateTime = data.bookOptionExpirationDateTime,
        participants = data.participants.map { participant ->
            OfferCheck.Participant(
                price = participant.price,
                originalPrice = participant.originalPrice?.roundToInt(),
                birthDay = participant.birthDate,
                type = when (participant.type) {
                    // The when is exhaustive over both enum constants, so adding a Type constant
                    // will not compile until it is mapped here.
                    Data.Type.Adult -> OfferCheck.ParticipantType.Adult
                    Data.Type.Child -> OfferCheck.ParticipantType.Child
                },
            )
        }.toImmutableList(),
        rawPrice = data.price,
    )

    data class Data(
        @JsonProperty("canBookAsOptional")
        val canBookAsOptional: Boolean,
        @JsonProperty("departureDateTime")
        val departureDateTime: String,
        @JsonProperty("endOfTripDateTime")
        val endOfTripDateTime: String,
        @JsonProperty("originalPrice")
        val originalPrice: Double?,
        @JsonProperty("participants")
        val participants: List<Participant>,
        @JsonProperty("price")
        val price: Float,
        @JsonProperty("priceLabel")
        val priceLabel: String,
        @JsonProperty("returnDateTime")
        val returnDateTime: String,
        @JsonProperty("roomsAmountLabel")
        val roomsAmountLabel: String?,
        @JsonProperty("startOfTripDateTime")
        val startOfTripDateTime: String,
        @JsonProperty("bookOptionExpirationDateTime")
        val bookOptionExpirationDateTime: String?,
    ) {
        // Each participant carries its own price, and its originalPrice is nullable.
        data class Participant(
            @JsonProperty("birthDate")
            val birthDate: String,
            @JsonProperty("originalPrice")
            val originalPrice: Double?,
            @JsonProperty("price")
            val price: Int,
            @JsonProperty("type")
            val type: Type,
        )

        // JsonProperty on each constant sets the exact JSON string it is read from, so any other
        // value fails deserialization under Jackson's default settings.
        enum class Type {
            @JsonProperty("Adult")
            Adult,
            @JsonProperty("Child")
            Child,
        }
    }

    /**
     * earlyBookingLabel is non-null, so a response must supply it.
     */
    data class Meta(
        @JsonProperty("earlyBookingLabel")
        val earlyBookingLabel: String,
    )
}
