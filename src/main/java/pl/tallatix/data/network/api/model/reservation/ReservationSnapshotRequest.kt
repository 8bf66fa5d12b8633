/*
 * Defines the JSON body for a reservation snapshot request, mapped with Jackson annotations. The
 * outer class holds the trip-wide scalar fields and groups related data into nested data classes,
 * and each of those is written as a nested JSON object. Every property names its JSON key through
 * @JsonProperty, so the Kotlin names can differ from the keys on the wire. Only Params declares
 * its own null-inclusion rule; every other class follows whatever inclusion setting the
 * ObjectMapper uses.
 */
package pl.tallatix.data.network.api.model.reservation

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The Kotlin property for the "object" key is named objectX because object is a hard keyword, and
 * the annotation restores the wire name. Likewise gclId is written as "gclid" and may be null.
 * fromMobileApp has a default, so a caller that omits it sends that fixed literal string as the
 * value.
 */
data class ReservationSnapshotRequest(
    @JsonProperty("offer")
    val offer: Offer,
    @JsonProperty("accommodation")
    val accommodation: Accommodation,
    @JsonProperty("additionalProducts")
    val additionalProducts: List<AdditionalProduct>,
    @JsonProperty("currency")
    val currency: String,
    @JsonProperty("currentRoomIndex")
    val currentRoomIndex: Int,
    @JsonProperty("departureDate")
    val departureDate: String,
    @JsonProperty("departureDateTime")
    val departureDateTime: String,
    @JsonProperty("departurePlace")
    val departurePlace: String,
    @JsonProperty("returnDate")
    val returnDate: String,
    @JsonProperty("duration")
    val duration: Duration,
    @JsonProperty("ecommerceDetailsProduct")
    val ecommerceDetailsProduct: EcommerceDetailsProduct,
    @JsonProperty("endOfTripDateTime")
    val endOfTripDateTime: String,
    @JsonProperty("hasFlightInfo")
    val hasFlightInfo: Boolean,
    @JsonProperty("insurance")
    val insurance: Boolean,
    @JsonProperty("isOfferAddedToFavorites")
    val isOfferAddedToFavorites: Boolean,
    @JsonProperty("isPromiseFree")
    val isPromiseFree: Boolean,
    @JsonProperty("localisation")
    val localisation: Localisation,
    @JsonProperty("object")
    val objectX: Object,
    @JsonProperty("offerRenderingTime")
    val offerRenderingTime: Int,
    @JsonProperty("opinions")
    val opinions: Opinions,
    @JsonProperty("participants")
    val participants: Participants,
    @JsonProperty("priceDifference")
    val priceDifference: Int,
    @JsonProperty("promise")
    val promise: Boolean,
    @JsonProperty("provider")
    val provider: Provider,
    @JsonProperty("reservationType")
    val reservationType: String,
    @JsonProperty("transport")
    val transport: Transport,
    @JsonProperty("gclid")
    val gclId: String?,
    @JsonProperty("fromMobileApp")
    val fromMobileApp: String = "fromMobileApp: android",
) {
    // Every price field here is an Int, so fractional amounts cannot be carried.
    // AdditionalProduct.price is a Double, so the two kinds of price must be converted
    // differently.
    data class Offer(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("isCamp")
        val isCamp: Boolean,
        @JsonProperty("merlinXOfferId")
        val merlinXOfferId: String,
        @JsonProperty("photosCount")
        val photosCount: Int,
        @JsonProperty("price")
        val price: Int,
        @JsonProperty("pricePerPerson")
        val pricePerPerson: Int,
        @JsonProperty("serviceId")
        val serviceId: Int,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("duration")
        val duration: Int,
        @JsonProperty("isLastMinute")
        val isLastMinute: Boolean,
        @JsonProperty("isFirstMinute")
        val isFirstMinute: Boolean,
        @JsonProperty("isDedicated")
        val isDedicated: Boolean,
        @JsonProperty("countryCode")
        val countryCode: String,
        @JsonProperty("advance")
        val advance: Int,
    )

    // roomDescAdditional cannot be null. When there are no extra descriptions, pass an empty list,
    // which is written as [].
    data class Accommodation(
        @JsonProperty("catering")
        val catering: String,
        @JsonProperty("roomDesc")
        val roomDesc: String,
        @JsonProperty("roomDescAdditional")
        val roomDescAdditional: List<String>,
    )

    // Every field is nullable and defaults to null, so an instance can be built from any subset of
    // named arguments. This class has no NON_NULL rule, so under default mapper settings the
    // fields left unset are still written as explicit nulls.
    data class AdditionalProduct(
        @JsonProperty("allocations")
        val allocations: List<Allocation>? = null,
        @JsonProperty("gratis")
        val gratis: Boolean? = null,
        @JsonProperty("id")
        val id: String? = null,
        @JsonProperty("mandatory")
        val mandatory: Boolean? = null,
        @JsonProperty("name")
        val name: String? = null,
        @JsonProperty("params")
        val params: Params? = null,
        @JsonProperty("perBooking")
        val perBooking: Boolean? = null,
        @JsonProperty("perPassenger")
        val perPassenger: Boolean? = null,
        @JsonProperty("price")
        val price: Double? = null,
        @JsonProperty("sourceCategory")
        val sourceCategory: String? = null,
        @JsonProperty("sourceCode")
        val sourceCode: String? = null,
        @JsonProperty("type")
        val type: String? = null
    ) {
        // All three fields are required non-null primitives, so an allocation entry cannot be
        // partly filled in.
        data class Allocation(
            @JsonProperty("checked")
            val checked: Boolean,
            @JsonProperty("userAllocateId")
            val userAllocateId: Int,
            @JsonProperty("value")
            val value: Int
        )

        // NON_NULL drops every null property when writing. For example, Params(description = "x")
        // becomes {"description":"x"}, and Params() becomes {}.
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class Params(
            @JsonProperty("attributes")
            val attributes: List<String>? = null,
            @JsonProperty("description")
            val description: String? = null,
            @JsonProperty("endsAt")
            val endsAt: String? = null,
            @JsonProperty("gratis")
            val gratis: Boolean? = null,
            @JsonProperty("startsAt")
            val startsAt: String? = null
        )
    }

    // Nothing here checks that min is at most max. Callers must keep that order themselves.
    data class Duration(
        @JsonProperty("max")
        val max: Int,
        @JsonProperty("min")
        val min: Int,
    )

    // This single-field wrapper makes the position go out as {"position": n} rather than as a bare
    // number.
    data class EcommerceDetailsProduct(
        @JsonProperty("position")
        val position: Int,
    )

    // The country, region and city levels share the GeoLocalisation shape, so each one is written
    // as an object with an id and a name.
    data class Localisation(
        @JsonProperty("placeName")
        val placeName: String,
        @JsonProperty("country")
        val country: GeoLocalisation,
        @JsonProperty("region")
        val region: GeoLocalisation,
        @JsonProperty("city")
        val city: GeoLocalisation,
    ) {
        data class GeoLocalisation(
            @JsonProperty("id")
            val id: Int,
            @JsonProperty("name")
            val name: String,
        )
    }

    // Inside ReservationSnapshotRequest, the plain name Object refers to this nested class and not
    // to a Java or Kotlin root type.
    data class Object(
        @JsonProperty("category")
        val category: Int,
        @JsonProperty("facilities")
        val facilities: List<String>,
        @JsonProperty("id")
        val id: Int,
    )

    // rateValue is a Float, so a rating read from JSON loses precision beyond single precision.
    data class Opinions(
        @JsonProperty("count")
        val count: Int,
        @JsonProperty("rateValue")
        val rateValue: Float,
    )

    // childrenAges is typed as List<Any>, so Jackson writes each element using its runtime type.
    // Nothing ties its size to the children count.
    data class Participants(
        @JsonProperty("adults")
        val adults: Int,
        @JsonProperty("children")
        val children: Int,
        @JsonProperty("childrenAges")
        val childrenAges: List<Any>,
    )

    data class Provider(
        @JsonProperty("code")
        val code: String,
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("name")
        val name: String,
    )

    // Both fields are required, so every request must carry a transport id and an airport code.
    data class Transport(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("airportCode")
        val airportCode: String,
    )
}
