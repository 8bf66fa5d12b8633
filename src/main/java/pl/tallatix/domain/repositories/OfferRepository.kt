package pl.tallatix.domain.repositories

import java.util.ArrayList
import java.util.LinkedHashMap

interface OfferRepository {
    suspend fun fetchOffers(): Result<Unit>
    suspend fun fetchOfferDetails(
        id: Int,
        name: String,
        titleRegion: String,
        titleRegionSecond: String,
        country: String,
        city: String
    ): Result<Unit>
    suspend fun fetchOfferPrice(id: Int, roomId: Int): Result<Unit>
    suspend fun fetchOfferDeparture(
        id: Int,
        name: String,
        titleRegion: String,
        slug: String,
        title: String,
        date: String
    ): Result<Unit>
    suspend fun updateOfferLocation(id: Int, latitude: Double, longitude: Double): Result<Unit>
    /**
     * Three unnamed Int ids share one type, so keep argument order or use named arguments.
     */
    suspend fun fetchOfferDates(id: Int, id2: Int, id3: Int): Result<Unit>
    suspend fun searchOffers(transportType: String, order: String, continent: Int, filters: List<*>): Result<Unit>
    /**
     * priceMin, priceMax and the traveller lists are List<*>, so element types go unchecked at
     * compile time.
     */
    suspend fun fetchOfferRooms(
        id: Int,
        date: String,
        numberOfDays: Int,
        priceMin: List<*>,
        priceMax: List<*>,
        adults: List<*>,
        kids: List<*>,
        infants: List<*>
    ): Result<Unit>
    suspend fun searchOfferFilters(
        transportType: String,
        order: String,
        continent: String,
        deviceId: String,
        id: Int,
        filters: List<*>,
        page: Int,
        limit: Int
    ): Result<Unit>
    /**
     * priceRange is Pair<*, *>, so neither bound is type-checked.
     */
    suspend fun fetchOfferSuggestions(
        adults: Int,
        kids: Int,
        query: String,
        continent: List<*>,
        dateFrom: List<*>,
        dateTo: List<*>,
        categories: List<*>,
        distributors: List<*>,
        infants: List<*>,
        priceRange: Pair<*, *>
    ): Result<Unit>
    /**
     * Twelve positional parameters, mostly Int, so named arguments stop adults, kids and infants
     * being swapped.
     */
    suspend fun fetchOfferCount(itemId: Int, id: Int, regionId: Int, deviceId: String, version: Int, label: String, adults: Int, kids: Int, infants: Int, page: Int, limit: Int, filters: List<*>): Result<Unit>
    suspend fun fetchOfferGallery(regionId: Int): Result<Unit>
    /**
     * params is a LinkedHashMap, so entries keep the order they were put in.
     */
    suspend fun fetchOfferFilters(transportType: Int, id: Int, params: LinkedHashMap<String, String>): Result<Unit>
    suspend fun createOfferRequest(
        destination: String,
        placeyId: String,
        seats: Int,
        duration: String,
        departurePlaceId: String,
        mealId: String,
        clientId: String,
        adults: Int,
        kids: Int,
        infants: Int,
        labels: List<*>
    ): Result<Unit>

    /**
     * price is a Float, so large or fractional amounts may lose precision.
     */
    suspend fun fetchOfferOptions(
        destination: String,
        price: Float,
        adults: Int,
        kids: Int,
        count: Int,
        departurePlace: String,
        days: Int,
        nights: Int,
        label: String,
        labels: ArrayList<*>
    ): Result<Unit>

    suspend fun fetchOfferTransport(
        type: Int,
        adults: Int,
        kids: Int
    ): Result<Unit>

    suspend fun fetchOfferPackage(
        transportType: Int,
        id: Int
    ): Result<Unit>

    /**
     * adults and kids are nullable here, unlike in the other offer calls.
     */
    suspend fun fetchOfferPricesByDate(
        id: Int,
        dateFrom: String,
        days: Int,
        filters: List<*>,
        adults: Int?,
        dateTo: String,
        kids: Int?
    ): Result<Unit>

    suspend fun fetchOfferMeals(
        id: Int,
        dateString: String,
        offerId: String,
        dateMin: Int,
        dateMax: String,
        guid: String,
        id2: Int,
        dateFrom: String,
        dateTo: String,
        id3: Int,
        adults: Int,
        kids: Int,
        infants: Int,
        meals: List<*>
    ): Result<Unit>

    suspend fun fetchOfferCategories(
        region: String,
        subregion: String,
        country: String,
        city: String,
        page: Int,
        filters: List<*>
    ): Result<Unit>
}
