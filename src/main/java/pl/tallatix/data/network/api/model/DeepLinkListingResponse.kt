/*
 * Maps a deep link's listing filters, read from JSON by Jackson, into the domain
 * ListingDeepLinkFilters. toListingFilters takes each nullable group in turn and either treats a
 * missing group as empty or skips it. Location groups become filters that carry their parent and
 * grandparent ids. Hotels and round trips get their parent country from the geo lists passed in by
 * the caller. The remaining groups are flattened into one list of FilterValue entries, each tagged
 * with a string key.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Only totalPrice is non-nullable, so toListingFilters reads it without a null check. Every other
 * group may be absent and is then either mapped to an empty list or left out of the filters.
 */
data class DeepLinkListingResponse(
    @JsonProperty("adults")
    val adults: List<FilterWithId>?,
    @JsonProperty("arrivalDate")
    val arrivalDate: String?,
    @JsonProperty("attributes")
    val attributes: List<FilterEnabled>?,
    @JsonProperty("children")
    val children: List<FilterWithId>?,
    @JsonProperty("cities")
    val cities: List<FilterWithTypeAndRegion>?,
    @JsonProperty("cityIds")
    val cityIds: List<Int>?,
    @JsonProperty("country")
    val country: List<FilterWithType>?,
    @JsonProperty("countryIds")
    val countryIds: List<Int>?,
    @JsonProperty("departureDate")
    val departureDate: String?,
    @JsonProperty("departures")
    val departures: List<Filter>?,
    @JsonProperty("duration")
    val duration: String?,
    @JsonProperty("durationMin")
    val durationMin: String?,
    @JsonProperty("durationMax")
    val durationMax: String?,
    @JsonProperty("hotels")
    val hotels: List<FilterWithType>?,
    @JsonProperty("hotelIds")
    val hotelIds: List<Int>?,
    @JsonProperty("kidsAges")
    val kidsAges: List<String>?,
    @JsonProperty("objectCategory")
    val objectCategory: List<FilterWithId>?,
    @JsonProperty("objectRate")
    val objectRate: List<FilterWithId>?,
    @JsonProperty("offerType")
    val offerType: List<Filter>?,
    @JsonProperty("priceFrom")
    val priceFrom: Int?,
    @JsonProperty("priceTo")
    val priceTo: Int?,
    @JsonProperty("promoType")
    val promoType: List<Filter>?,
    @JsonProperty("providers")
    val providers: List<Filter>?,
    @JsonProperty("region")
    val region: List<FilterWithTypeAndCountry>?,
    @JsonProperty("regionIds")
    val regionIds: List<Int>?,
    @JsonProperty("roundTrips")
    val roundTrips: List<FilterWithType>?,
    @JsonProperty("roundTripIds")
    val roundTripIds: List<Int>?,
    @JsonProperty("serviceType")
    val serviceType: List<FilterEnabled>?,
    @JsonProperty("ski")
    val ski: List<FilterWithIdAndMinMax>?,
    @JsonProperty("sort")
    val sort: List<Filter>?,
    @JsonProperty("totalPrice")
    val totalPrice: Boolean,
    @JsonProperty("transportType")
    val transportType: List<Filter>?,
    @JsonProperty("withoutCountry")
    val withoutCountry: List<FilterWithType>?,
    @JsonProperty("gclid")
    val gclId: String?,
) {

    // The mapping reads only value and label from this shape. Value becomes the domain id, and
    // type and urlName are carried but not forwarded.
    data class FilterWithType(
        @JsonProperty("type")
        val type: String,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // Value is forwarded as the id or filter value, together with the label.
    data class Filter(
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // The mapping forwards label and value; enabled is not consulted by toListingFilters.
    data class FilterEnabled(
        @JsonProperty("enabled")
        val enabled: Boolean,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // For adults, the value of the first entry is taken as the count. For objectCategory and
    // objectRate, value is forwarded as the filter value.
    data class FilterWithId(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // Value here is a min/max object rather than an Int, so the ski mapping in toListingFilters
    // forwards id as the filter value instead.
    data class FilterWithIdAndMinMax(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Value,
    ) {
        data class Value(
            @JsonProperty("min")
            val min: Int,
            @JsonProperty("max")
            val max: Int,
        )
    }

    // The nested country's value becomes the region's parent id in the domain filter.
    data class FilterWithTypeAndCountry(
        @JsonProperty("country")
        val country: FilterWithType,
        @JsonProperty("type")
        val type: String,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // The nested region and country values become a city's parent and grandparent ids.
    data class FilterWithTypeAndRegion(
        @JsonProperty("region")
        val region: FilterWithType,
        @JsonProperty("country")
        val country: FilterWithType,
        @JsonProperty("type")
        val type: String,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("urlName")
        val urlName: String,
        @JsonProperty("value")
        val value: Int,
    )

    // Precondition: objectsGeos must hold an entry whose id equals every hotel value. Likewise,
    // roundTripsGeos must hold an entry for every round trip value, and that entry needs at least
    // one geo. Otherwise first() throws NoSuchElementException and the whole mapping fails.
    fun toListingFilters(
        objectsGeos: List<HotelGeoResponse>,
        roundTripsGeos: List<RoundTripGeoResponse>,
    ): ListingDeepLinkFilters {
        val countries: ImmutableList<ListingDeepLinkFilters.Filter> = (country ?: emptyList())
            .map { value -> ListingDeepLinkFilters.Filter(value.value, value.label) }.toImmutableList()
        /**
         * The local shadows the property of the same name. Inside its own initializer, region
         * still refers to the response field, and the same holds for cities, hotels, adults,
         * children and departures below.
         */
        val region: ImmutableList<ListingDeepLinkFilters.FilterWithParentId> = (region ?: emptyList())
            .map { value -> ListingDeepLinkFilters.FilterWithParentId(value.value, value.label, value.country.value) }.toImmutableList()
        val cities: ImmutableList<ListingDeepLinkFilters.FilterWithGrandParentId> = (cities ?: emptyList())
            .map { value -> ListingDeepLinkFilters.FilterWithGrandParentId(value.value, value.label, value.region.value, value.country.value) }
            .toImmutableList()
        /**
         * A hotel's parent id is the country id of the geo entry whose id matches the hotel value.
         */
        val hotels: ImmutableList<ListingDeepLinkFilters.FilterValueWithParentId> = (hotels ?: emptyList()).map { value ->
            ListingDeepLinkFilters.FilterValueWithParentId(
                parentId = objectsGeos.first { it.id == value.value }.country.id,
                value = value.value,
                key = "hotel",
                label = value.label,
            )
        }.toImmutableList()
        /**
         * Only the first geo of the matching round trip supplies the parent country id.
         */
        val trips: ImmutableList<ListingDeepLinkFilters.FilterValueWithParentId> = (roundTrips ?: emptyList()).map { value ->
            ListingDeepLinkFilters.FilterValueWithParentId(
                parentId = roundTripsGeos.first { it.id == value.value }.geos.first().countryId,
                value = value.value,
                key = "roundTrip",
                label = value.label,
            )
        }.toImmutableList()
        /**
         * Null when the list is absent or empty; entries after the first are ignored.
         */
        val adults: Int? = adults?.firstOrNull()?.value
        // Without explicit ages each child gets a birth date two years back
        val children: ImmutableList<String> = (kidsAges ?: List(size = (children?.size ?: 0)) {
            // For example, two children and no kidsAges give two identical dates, today minus two
            // years, in yyyy-MM-dd form. When kidsAges is present it wins, even if its size
            // differs from children.
            LocalDate.now().minusYears(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }).toImmutableList()
        /**
         * Gives zero, one or two dates. A non-empty departure is kept as is. An empty departure
         * with an arrival set becomes today, so the result is today plus the arrival. A null
         * departure with an arrival set yields only the arrival, so a single entry can be either
         * date.
         */
        val dates: ImmutableList<String> = listOf(
            departureDate?.ifEmpty {
                arrivalDate?.ifEmpty { null }?.let {
                    // The arrival string itself is not used here; only its presence decides
                    // whether today stands in for the empty departure.
                    LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }
            },
            arrivalDate?.ifEmpty { null },
        ).filterNotNull().toImmutableList()
        /**
         * Departure places keep only value as the id plus the label.
         */
        val departures: ImmutableList<ListingDeepLinkFilters.Filter> = (departures ?: emptyList())
            .map { value -> ListingDeepLinkFilters.Filter(id = value.value, label = value.label) }.toImmutableList()
        /**
         * Each group yields a list or null. Nulls are dropped and the rest flattened in the order
         * written, so keys appear in the result in this order and one key may repeat.
         */
        val filters: ImmutableList<ListingDeepLinkFilters.FilterValue> = listOf(
            transportType?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "transportType", label = value.label, value = value.value)
            },
            serviceType?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "cateringList", label = value.label, value = value.value)
            },
            attributes?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "facilityList", label = value.label, value = value.value)
            },
            objectCategory?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "objectCategoryList", label = value.label, value = value.value)
            },
            if (priceFrom != null || priceTo != null) {
                // Open ends are filled in: only priceTo 3000 gives Pair(0, 3000), and only
                // priceFrom 500 gives Pair(500, Int.MAX_VALUE).
                listOf(
                    ListingDeepLinkFilters.FilterValue(
                        key = "priceRange",
                        label = "",
                        value = Pair(priceFrom ?: 0, priceTo ?: Int.MAX_VALUE),
                    ),
                )
            } else {
                // Dropped by filterNotNull, so no priceRange entry appears when neither bound is
                // set.
                null
            },
            if (totalPrice) {
                // The value is always true; when totalPrice is false no priceType entry is added
                // at all.
                listOf(ListingDeepLinkFilters.FilterValue(key = "priceType", label = "", value = true))
            } else {
                null
            },
            if (durationMax?.isNotEmpty() == true && durationMin?.isNotEmpty() == true) {
                // Both bounds must be non-empty; "7" and "14" give Pair(7, 14). With only one
                // bound set, the single duration branch is tried instead. Non-numeric text makes
                // toInt throw NumberFormatException.
                listOf(
                    ListingDeepLinkFilters.FilterValue(
                        key = "durationList",
                        label = "",
                        value = Pair(durationMin.toInt(), durationMax.toInt()),
                    ),
                )
            } else if (duration?.isNotEmpty() == true) {
                // A single duration such as "7" yields the plain Int 7 rather than a Pair under
                // the same durationList key.
                listOf(ListingDeepLinkFilters.FilterValue(key = "durationList", label = "", value = duration.toInt()))
            } else {
                null
            },
            promoType?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "promotionList", label = value.label, value = value.value)
            },
            providers?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "providerList", label = value.label, value = value.value)
            },
            offerType?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "offerTypeList", label = value.label, value = value.value)
            },
            objectRate?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "ratingList", label = value.label, value = value.value)
            },
            ski?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "distanceFromSlopeList", label = value.label, value = value.id)
            },
            sort?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "order", label = value.label, value = value.value)
            },
            withoutCountry?.map { value ->
                ListingDeepLinkFilters.FilterValue(key = "excludeCountry", label = value.label, value = value.value)
            },
        ).filterNotNull().flatten().toImmutableList()
        /**
         * regions receives the local region list built from the response field. A missing gclid
         * becomes an empty string, so gclId is never null.
         */
        return ListingDeepLinkFilters(
            countries = countries,
            regions = region,
            cities = cities,
            hotels = hotels,
            trips = trips,
            adults = adults,
            kidsAges = children,
            tripDates = dates,
            departurePlaces = departures,
            filters = filters,
            gclId = gclId ?: "",
        )
    }
}
