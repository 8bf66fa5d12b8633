/*
 * Models the JSON reply listing available rooms, which Jackson reads by matching the @JsonProperty
 * name on each constructor parameter. The top level pairs one Meta block of screen texts with an
 * optional list of Data offers. Each offer nests four TransportDetailsResponse legs and optional
 * TagResponse labels. Kotlin nullability marks which fields the reply may leave empty.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

/**
 * data is nullable, so a reply with no rooms may hold null rather than an empty list, and callers
 * must handle both cases.
 */
data class AvailableRoomsResponse(
    @JsonProperty("meta")
    val meta: Meta,
    @JsonProperty("data")
    val data: List<Data>?
) {

    /**
     * checkRoomsLimit and the departure and return texts are non-null, while tipLabelText and
     * transportIcon may be absent.
     */
    data class Meta(
        @JsonProperty("header")
        val header: Header,
        @JsonProperty("tipLabelText")
        val tipLabelText: String?,
        @JsonProperty("bottomLabelText")
        val bottomLabelText: List<FormattedTextResponse>,
        @JsonProperty("departureText")
        val departureText: String,
        @JsonProperty("returnText")
        val returnText: String,
        @JsonProperty("transportIcon")
        val transportIcon: String?,
        @JsonProperty("checkRoomsLimit")
        val checkRoomsLimit: Int,
    ) {

        data class Header(
            @JsonProperty("title")
            val title: String
        )
    }

    /**
     * Each offer covers an outbound and a return trip, and each trip has a start and an end leg,
     * so all four legs are required.
     */
    data class Data(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("transportId")
        val transportId: Long,
        @JsonProperty("departureCode")
        val departureCode: String?,
        @JsonProperty("departureStart")
        val departureStart: TransportDetailsResponse,
        @JsonProperty("departureEnd")
        val departureEnd: TransportDetailsResponse,
        @JsonProperty("returnStart")
        val returnStart: TransportDetailsResponse,
        @JsonProperty("returnEnd")
        val returnEnd: TransportDetailsResponse,
        @JsonProperty("roomDescription")
        val roomDescription: String,
        @JsonProperty("roomDescriptionAdditional")
        val roomDescriptionAdditional: List<String>,
        @JsonProperty("tags")
        val tags: List<TagResponse>?
    )

    /**
     * date may be null, but customDate is a required String that is kept exactly as sent.
     */
    data class TransportDetailsResponse(
        @JsonProperty("cityId")
        val cityId: Long,
        @JsonProperty("airportCode")
        val airportCode: String?,
        @JsonProperty("locationName")
        val locationName: String?,
        @JsonProperty("airportId")
        val airportId: Long?,
        @JsonProperty("date")
        val date: Date?,
        @JsonProperty("customDate")
        val customDate: String,
        @JsonProperty("time")
        val time: String?,
        @JsonProperty("flightOp")
        val flightOp: String?,
        @JsonProperty("carrierCode")
        val carrierCode: String?
    )

    /**
     * Both colors are kept as raw strings and are not parsed here.
     */
    data class TagResponse(
        @JsonProperty("label")
        val label: String,
        @JsonProperty("backgroundColor")
        val backgroundColor: String,
        @JsonProperty("textColor")
        val textColor: String
    )
}
