/*
 * Converts the JSON body of a two-leg trip into the domain OrderMyTrip model. Jackson fills the
 * nested Data and Meta classes from the keys named in each JsonProperty. toOrderMyTrip then reads
 * both halves: Meta supplies the title, the optional info banner and the two box headers, while
 * Data supplies the outbound and return legs.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.TextWithIconResponse
import pl.tallatix.domain.common.model.TextWithIcon
import pl.tallatix.domain.features.orders.details.trip.model.OrderMyTrip

data class OrderMyTripResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * Builds the domain object. Every string passes through unchanged, except that a null
     * departure or arrival time becomes an empty string.
     */
    fun toOrderMyTrip(): OrderMyTrip {
        return OrderMyTrip(
            title = meta.topBar,
            info = meta.info
                ?.run { TextWithIcon(text = text, icon = icon) },
            forthTripBox = meta.forthTripBox
                .run { TextWithIcon(text = header, icon = icon) },
            backTripBox = meta.backTripBox
                .run { TextWithIcon(text = header, icon = icon) },
            forthTripDetails = data.myTrip.forth
                .run {
                    // City codes go into the departureCity and arrivalCity fields as raw codes.
                    OrderMyTrip.TripDetails(
                        departureDate = departureDate,
                        departureCity = departureCityCode,
                        arrivalDate = arrivalDate,
                        arrivalCity = arrivalCityCode,
                        departureTime = departureTime.orEmpty(),
                        arrivalTime = arrivalTime.orEmpty()
                    )
                },
            backTripDetails = data.myTrip.back
                .run {
                    // The return leg is mapped the same way as the outbound leg, so both blocks
                    // need matching edits if TripDetails changes.
                    OrderMyTrip.TripDetails(
                        departureDate = departureDate,
                        departureCity = departureCityCode,
                        arrivalDate = arrivalDate,
                        arrivalCity = arrivalCityCode,
                        departureTime = departureTime.orEmpty(),
                        arrivalTime = arrivalTime.orEmpty()
                    )
                }
        )
    }

    data class Data(
        @JsonProperty("myTrip")
        val myTrip: MyTrip
    ) {
        /**
         * Both legs are non-null Trip values; forth feeds forthTripDetails and back feeds
         * backTripDetails.
         */
        data class MyTrip(
            @JsonProperty("back")
            val back: Trip,
            @JsonProperty("forth")
            val forth: Trip
        ) {
            /**
             * Dates and times stay as strings and are not parsed or checked here.
             */
            data class Trip(
                @JsonProperty("arrivalCityCode")
                val arrivalCityCode: String,
                @JsonProperty("arrivalDate")
                val arrivalDate: String,
                @JsonProperty("departureCityCode")
                val departureCityCode: String,
                @JsonProperty("departureDate")
                val departureDate: String,
                @JsonProperty("departureTime")
                val departureTime: String?,
                @JsonProperty("arrivalTime")
                val arrivalTime: String?
            )
        }
    }

    /**
     * info is the only nullable field, so a response without it yields an OrderMyTrip whose info
     * is null.
     */
    data class Meta(
        @JsonProperty("backTripBox")
        val backTripBox: TripBox,
        @JsonProperty("forthTripBox")
        val forthTripBox: TripBox,
        @JsonProperty("info")
        val info: TextWithIconResponse?,
        @JsonProperty("topBar")
        val topBar: String
    ) {
        /**
         * Becomes a TextWithIcon, with header as its text.
         */
        data class TripBox(
            @JsonProperty("header")
            val header: String,
            @JsonProperty("icon")
            val icon: String
        )
    }
}
