// Stand-in for the app's backend, for local runs and tests: the data file's shape (data.json) and the rules
// that turn it into terms and prices. A term is one offer on one date, length, departure and catering.
package stubs.server

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

data class Geo(val id: Int, val name: String, val slug: String, val parentId: Int = 0, val code: String = "", val popular: Boolean = false)
data class Item(val id: Int, val label: String, val slug: String)
data class Departure(val id: Int, val label: String, val slug: String, val group: String, val code: String, val transport: Int, val fee: Int)
data class Hotel(
    val id: Int, val name: String, val slug: String, val cityId: Int, val category: Double, val lat: Double, val lng: Double,
    val facilities: List<Int>, val photos: Int, val description: List<List<String>>, val advantages: List<String>, val slope: Int? = null,
    val video: String? = null, // a clip in stubs/server/media/
)
data class Offer(
    val id: Int, val hotelId: Int, val providerId: Int, val typeId: Int, val dates: List<String>, val nights: List<Int>,
    val departures: List<Int>, val caterings: List<List<Int>>, val adult: Int, val child: Int, val childMaxAge: Int,
    val rooms: List<List<Any>>, val soldOut: List<String> = emptyList(), val discount: Int = 0,
    val lastMinute: Boolean = false, val firstMinute: Boolean = false,
)
data class RoundTrip(val id: Int, val name: String, val slug: String, val offerId: Int, val cities: List<Int>)
data class Product(val code: String = "", val name: String, val price: Int, val id: Int = 0, val text: String = "", val type: String = "", val perPassenger: Boolean = false, val percent: Int = 0)
data class Products(val insurance: List<Product>, val parking: List<Product>, val luggage: List<Product>, val others: List<Product>, val promise: Product)
data class Opinion(
    val id: Int, val hotelId: Int, val user: String, val traveler: String, val created: String, val departure: String, val rating: Double,
    val general: String, val advantage: String? = null, val disadvantage: String? = null, val sections: Map<String, Double> = emptyMap(),
    val client: Boolean = false, val photos: Int = 0, val helpful: Int = 0, val unhelpful: Int = 0, val blocked: Boolean = false,
)
data class Customer(
    val id: String, var email: String, var firstName: String, var lastName: String, var phone: String, var phonePrefix: String,
    var dateOfBirth: String?, val address: String, val postCode: String, val city: String,
)
data class Order(
    val number: Int, val offerId: Int, val date: String, val nights: Int, val departureId: Int, val cateringId: Int, val room: Int,
    val booked: String, val saleroomId: Int, val paid: Int, val participants: List<List<String>>, val products: List<List<Any>>,
    val documents: List<List<String>>, var customerId: String? = null, val email: String = "", val cancelled: Boolean = false,
)
data class Saleroom(
    val id: Int, val name: String, val city: String, val address: String, val lat: Double, val lng: Double, val phone: String,
    val email: String, val hours: List<String>, val employees: List<List<String>>, val photos: Int,
)
data class Place(val id: Int, val name: String, val commune: String, val voivodeship: String, val lat: Double, val lng: Double)
data class Poi(val id: Int, val countryId: Int, val name: String, val category: String, val lat: Double, val lng: Double, val text: String)
data class Ski(val lifts: List<List<String>>, val guide: List<List<String>>)
data class Faq(val id: Int, val name: String, val url: String, val description: String, val questions: List<List<Any>>)
data class Contact(val id: Int, val type: String, val title: String, val description: String, val target: String)
data class MainPage(val search: String, val topInfo: String, val menu: List<List<String>>, val sections: List<List<String>>, val banner: Map<String, Any>)

data class Data(
    val countries: List<Geo>, val regions: List<Geo>, val cities: List<Geo>, val departures: List<Departure>,
    val transports: List<Item>, val caterings: List<Item>, val offerTypes: List<Item>, val promotions: List<Item>,
    val facilities: List<Item>, val providers: List<Item>, val hotels: List<Hotel>, val offers: List<Offer>,
    val roundTrips: List<RoundTrip>, val products: Products, val opinions: List<Opinion>, val travelerTypes: List<List<String>>,
    val customers: List<Customer>, val emailCode: String, val orders: List<Order>, val salerooms: List<Saleroom>,
    val places: List<Place>, val pois: List<Poi>, val weather: Map<String, Map<String, List<Int>>>,
    val tips: Map<String, List<List<String>>>, val ski: Map<String, Ski>, val legal: List<List<String>>,
    val faq: List<Faq>, val contacts: List<Contact>, val mainPage: MainPage, val sharedLists: Map<String, List<Favourite>> = emptyMap(),
) {
    fun hotel(id: Int) = hotels.first { it.id == id }
    fun offer(id: Int) = offers.firstOrNull { it.id == id }
    fun city(id: Int) = cities.first { it.id == id }
    fun region(id: Int) = regions.first { it.id == id }
    fun country(id: Int) = countries.first { it.id == id }
    fun dep(id: Int) = departures.firstOrNull { it.id == id }
    fun provider(o: Offer) = providers.first { it.id == o.providerId }
    fun catering(id: Int) = caterings.firstOrNull { it.id == id }
    fun transport(id: Int) = transports.first { it.id == id }
    /** City, region and country of an offer's hotel. */
    fun geo(o: Offer): Triple<Geo, Geo, Geo> = hotel(o.hotelId).let { h -> city(h.cityId).let { c -> region(c.parentId).let { r -> Triple(c, r, country(r.parentId)) } } }
    fun opinionsOf(hotelId: Int) = opinions.filter { it.hotelId == hotelId && !it.blocked }
    fun rating(hotelId: Int) = opinionsOf(hotelId).map { it.rating }.average().let { if (it.isNaN()) 0.0 else Math.round(it * 10) / 10.0 }

    /** Every offered term of an offer (sold-out dates left out). */
    fun terms(o: Offer): List<Term> = o.dates.filter { it !in o.soldOut }.flatMap { d ->
        o.nights.flatMap { n -> o.departures.flatMap { dep -> o.caterings.map { c -> Term(o, LocalDate.parse(d), n, dep(dep)!!, c[0]) } } }
    }
    fun terms() = offers.flatMap { terms(it) }

    /** Reads a term or room hash; null when it names no offer or is malformed. */
    fun parseHash(hash: String): Term? {
        val m = HASH.matchEntire(hash) ?: return null
        val o = offer(m.groupValues[1].toInt()) ?: return null
        val dep = dep(m.groupValues[2].toInt()) ?: return null
        return Term(o, LocalDate.parse(m.groupValues[3], DateTimeFormatter.BASIC_ISO_DATE), m.groupValues[4].toInt(), dep,
            m.groupValues[5].toInt(), m.groupValues[6].ifEmpty { null }?.toInt())
    }
    fun offered(t: Term) = t.date.toString() in t.offer.dates && t.date.toString() !in t.offer.soldOut && t.nights in t.offer.nights &&
        t.dep.id in t.offer.departures && t.offer.caterings.any { it[0] == t.catering } && (t.room ?: 0) in t.offer.rooms.indices

    /** Price of one person for a term: birth date null = adult. Infants under 2 travel free, children pay the child rate. */
    fun price(t: Term, birth: LocalDate?): Int {
        val age = birth?.let { Period.between(it, t.date).years } ?: 99
        val extra = (t.offer.caterings.firstOrNull { it[0] == t.catering }?.get(1) ?: 0) + ((t.offer.rooms.getOrNull(t.room ?: 0)?.get(2) as? Int) ?: 0)
        return when {
            age < 2 -> 0
            age < t.offer.childMaxAge -> t.offer.child * t.nights + t.dep.fee
            else -> (t.offer.adult + extra) * t.nights + t.dep.fee
        }
    }
    fun total(t: Term, party: List<LocalDate?>) = party.sumOf { price(t, it) }
    /** The term in its room if that room takes [persons], else in the cheapest room that does; null when none does. */
    fun fit(t: Term, persons: Int): Term? = if (t.room != null) t.takeIf { capacity(it) >= persons }
    else t.offer.rooms.indices.map { t.copy(room = it) }.filter { capacity(it) >= persons }.minByOrNull { price(it, null) }
    fun capacity(t: Term) = (t.offer.rooms[t.room ?: 0][3] as Number).toInt()
    /** The price before the offer's discount. */
    fun original(o: Offer, price: Number) = if (o.discount == 0) null else Math.round(price.toDouble() * 100 / (100 - o.discount)).toDouble()

    companion object {
        val HASH = Regex("""o(\d+)-d(\d+)-(\d{8})-n(\d+)-c(\d+)(?:-r(\d+))?""")
        fun load(file: File): Data = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(file)
    }
}

data class Term(val offer: Offer, val date: LocalDate, val nights: Int, val dep: Departure, val catering: Int, val room: Int? = null) {
    val hash get() = "o${offer.id}-d${dep.id}-${date.format(DateTimeFormatter.BASIC_ISO_DATE)}-n$nights-c$catering" + (room?.let { "-r$it" } ?: "")
    val end: LocalDate get() = date.plusDays(nights.toLong())
    /** Length in days as the API counts it. */
    val days get() = nights + 1
}
