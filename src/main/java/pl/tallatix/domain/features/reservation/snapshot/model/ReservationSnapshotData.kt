/*
 * Gathers what the reservation step needs about the configured offer into one value. Unlike the
 * other models here it uses plain List, not ImmutableList. Optional products (insurance, promise
 * and parking) are nullable, while luggage and other items are lists that may be empty. Params is
 * shared by insurance, luggage and parking, and Allocation belongs to luggage only.
 */
package pl.tallatix.domain.features.reservation.snapshot.model

/**
 * The configured offer handed to the reservation page: term, room, chosen products, party,
 * prices and where the user came from.
 */
data class ReservationSnapshotData(
    val offer: Offer,
    val accommodation: Accommodation,
    val insurance: Insurance?,
    val promise: Promise?,
    val luggageItems: List<Luggage>,
    val otherItems: List<Other>,
    val parking: Parking?,
    val currency: String,
    val currentRoomIndex: Int,
    val departurePlace: String,
    val departureDate: String,
    val returnDate: String,
    val departureDateTime: String,
    val endOfTripDateTime: String,
    val offerDuration: OfferDuration,
    val ecommercePosition: Int,
    val gclId: String?,
    val offerAddedToFavorites: Boolean,
    val promiseFree: Boolean,
    val hasFlightInfo: Boolean,
    val hasInsurance: Boolean,
    val hasPromise: Boolean,
    val localisation: Localisation,
    val travelObject: TravelObject,
    val offerRenderingTime: Int,
    val opinions: Opinions,
    val participants: Participants,
    val priceDifference: Int,
    val provider: Provider,
    val reservationType: ReservationType,
    val transport: Transport,
) {
    /**
     * There are two kinds of reservation: PreBook and BuyNow.
     */
    enum class ReservationType { PreBook, BuyNow }

    /**
     * The offer's price, pricePerPerson and advance are Ints, while most product prices below are
     * Doubles.
     */
    data class Offer(
        val id: Int,
        val isCamp: Boolean,
        val merlinXOfferId: String,
        val photosCount: Int,
        val price: Int,
        val pricePerPerson: Int,
        val serviceId: Int,
        val name: String,
        val duration: Int,
        val isLastMinute: Boolean,
        val isFirstMinute: Boolean,
        val isDedicated: Boolean,
        val countryCode: String,
        val advance: Int,
    )

    data class Accommodation(
        val catering: String,
        val roomDesc: String,
        val roomDescAdditional: List<String>,
    )

    /**
     * Holds a max and a min duration; nothing here checks that min is not above max.
     */
    data class OfferDuration(
        val max: Int,
        val min: Int,
    )

    /**
     * Country, region and city share GeoLocalisation, an id with a name, next to a separate
     * placeName.
     */
    data class Localisation(
        val placeName: String,
        val country: GeoLocalisation,
        val region: GeoLocalisation,
        val city: GeoLocalisation,
    ) {
        data class GeoLocalisation(
            val id: Int,
            val name: String,
        )
    }

    data class TravelObject(
        val category: Int,
        val facilities: List<String>,
        val id: Int,
    )

    data class Opinions(
        val count: Int,
        val rate: Float,
    )

    /**
     * adults is a count, while children are given as a list of age strings, one string per child.
     */
    data class Participants(
        val adults: Int,
        val childrenAges: List<String>,
    )

    data class Provider(
        val code: String,
        val id: Int,
        val name: String,
    )

    data class Transport(
        val id: Int,
        val airportCode: String,
    )

    /**
     * Every field defaults to null, so Params() is a valid empty value.
     */
    data class Params(
        val attributes: List<String>? = null,
        val description: String? = null,
        val gratis: Boolean? = null,
        val startsAt: String? = null,
        val endsAt: String? = null,
    )

    /**
     * Each allocation has a checked flag, an allocation id and an Int value, and a luggage item
     * holds a list of them.
     */
    data class Allocation(
        val checked: Boolean,
        val userAllocateId: Int,
        val value: Int,
    )

    /**
     * Besides a Double price, insurance says whether it is free and mandatory and whether it is
     * charged per booking or per passenger.
     */
    data class Insurance(
        val id: String,
        val name: String,
        val type: String,
        val price: Double,
        val gratis: Boolean,
        val mandatory: Boolean,
        val perBooking: Boolean,
        val perPassenger: Boolean,
        val sourceCategory: String,
        val sourceCode: String,
        val params: Params,
    )

    data class Promise(
        val id: String,
        val price: Double,
    )

    /**
     * Luggage has an Int price, unlike insurance, promise, parking and other items, whose prices
     * are Double.
     */
    data class Luggage(
        val id: String,
        val name: String,
        val type: String,
        val price: Int,
        val mandatory: Boolean,
        val perBooking: Boolean,
        val perPassenger: Boolean,
        val sourceCode: String,
        val params: Params,
        val allocations: List<Allocation>,
    )

    /**
     * baseCount is an Int and extraItems a list of strings, next to the Double price.
     */
    data class Other(
        val id: String,
        val name: String,
        val type: String,
        val price: Double,
        val sourceCode: String,
        val baseCount: Int,
        val extraItems: List<String>,
    )

    /**
     * Parking has an Int category and a Double price, and carries Params like insurance and
     * luggage.
     */
    data class Parking(
        val id: String,
        val name: String,
        val category: Int,
        val price: Double,
        val params: Params,
    )
}
