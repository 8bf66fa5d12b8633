/*
 * Builds analytics events for the Dorsalin SDK from wish-list items, listing items, detailed
 * offers, login changes and page visits, and sends them under event types such as clipboard,
 * view_offer and page_visit. The four offer-related track methods start from deviceProperties()
 * and fold more key/value maps in with mergeMaps(). mergeMaps returns a fresh map in which later
 * entries win. Those four methods finish through a private Dorsalin.trackEvent extension that
 * drops every null value, and takeIf turns empty strings, zero counts and non-positive numbers
 * into null so they are dropped too. Tour dates arrive as ISO strings and go out as epoch
 * milliseconds at UTC start of day. The only shared state is filtersToTrack: it must be set before
 * trackViewOffer for listing filters to be attached, and trackViewOffer clears it.
 */
package pl.tallatix.ui.analytics

import android.os.Build
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import java.time.ZoneOffset
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilityUI
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType
import pl.tallatix.ui.features.offer.model.ListingFiltersToTrack
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.utils.parseIsoDate

/**
 * A single shared instance, so filtersToTrack below is global to the process. The methods that
 * attach device data read it afresh on each call instead of caching it.
 */
object WAKTracking {

    /**
     * These strings are the property names as they arrive in Dorsalin; changing one splits the same
     * data across two names.
     */
    private object Keys {
        const val tourDedicated: String = "tour_dedicated"
        const val tourOperator: String = "tour_operator"
        const val tourDuration: String = "tour_duration"
        const val tourRegion: String = "tour_region"
        const val tourCity: String = "tour_city"
        const val tourId: String = "tour_id"
        const val tourName: String = "tour_name"
        const val tourBoard: String = "tour_board"
        const val tourAdults: String = "tour_adults"
        const val tourKids: String = "tour_kids"
        const val tourKidBirthday: String = "tour_kid_birthday"
        const val tourParticipants: String = "tour_participants"
        const val tourDepartureDate: String = "tour_departure_date"
        const val tourAirport: String = "tour_airport"
        const val tourMonth: String = "tour_month"
        const val tourMonthNumber: String = "tour_month_number"
        const val tourArrivalDate: String = "tour_arrival_date"
        const val tourTotalPricePln: String = "tour_total_price_pln"
        const val tourPersonPricePln: String = "tour_person_price_pln"
        const val tourRoomPricePln: String = "tour_room_price_pln"
        const val tourRating: String = "tour_rating"
        const val hotelId: String = "hotel_id"
        const val hotelName: String = "hotel_name"
        const val hotelStars: String = "hotel_stars"
        const val hotelRating: String = "hotel_rating"
        const val hotelAttractions: String = "hotel_attractions"
        const val hotelFeatures: String = "hotel_features"
        const val tourCountry: String = "tour_country"
        const val tourTransportType: String = "tour_transport_type"
        const val timestamp: String = "timestamp"
        const val listingPriceVariant: String = "listing_price_variant"
        const val listingDepartureDate: String = "listing_departure_date"
        const val listingArrivalDate: String = "listing_arrival_date"
        const val listingDestinationCountry: String = "listing_destination_country"
        const val listingDestinationRegion: String = "listing_destination_region"
        const val listingDestinationCity: String = "listing_destination_city"
        const val listingAirport: String = "listing_airport"
        const val listingDurationFrom: String = "listing_duration_from"
        const val listingDurationTo: String = "listing_duration_to"
        const val listingAdults: String = "listing_adults"
        const val listingKids: String = "listing_kids"
        const val listingParticipants: String = "listing_participants"
        const val listingBoard: String = "listing_board"
        const val listingStars: String = "listing_stars"
        const val listingFacilities: String = "listing_facilities"
        const val listingOfferType: String = "listing_offer_type"
        const val listingTransportType: String = "listing_transport_type"
        const val listingOperator: String = "listing_operator"
        const val listingPriceTo: String = "listing_price_to"
        const val listingPriceFrom: String = "listing_price_from"
        /**
         * device, os and environment, together with timestamp above, come only from
         * deviceProperties(). customerId and deviceCategory are set only in trackLoginLogout, and
         * pageName only in trackPageVisit.
         */
        const val device: String = "device"
        const val os: String = "os"
        const val environment: String = "environment"
        const val customerId: String = "customer_id"
        const val deviceCategory: String = "device_category"
        /**
         * action carries added/deleted for clipboard events and login/logout for the sign-in
         * event. clipboardCount and clipboardHash are passed through unchanged from the clipboard
         * callers.
         */
        const val action: String = "action"
        const val pageName: String = "page_name"
        const val clipboardCount: String = "clipboard_count"
        const val clipboardHash: String = "clipboard_hash"
    }

    /**
     * Sends a clipboard event when a wish-list item is added or removed. Device data goes in
     * first, then the price keys when offerCheck is given, then the action and clipboard counters,
     * then the item's own fields. None of these groups share a key, so the merge order does not
     * change the result.
     */
    fun trackClipboardWishItem(
        item: WishListUI.Item,
        offerCheck: OfferCheckUI?,
        isAdded: Boolean,
        count: Int,
        clipboardHash: String
    ) {
        // Declared as var because mergeMaps returns a new map instead of filling this one.
        var propertiesList = HashMap<String, Any?>()

        propertiesList = mergeMaps(propertiesList, deviceProperties())
        // Without an offer check, the person and room price keys are simply absent from the event.
        offerCheck?.let {
            propertiesList = mergeMaps(propertiesList, priceProperties(it))
        }

        propertiesList = mergeMaps(propertiesList, mapOf(
            Keys.action to if (isAdded) "added" else "deleted",
            Keys.clipboardCount to count,
            Keys.clipboardHash to clipboardHash
        ))

        // Local to this method, and redeclared in trackClipboardListingItem and
        // basicOfferProperties. true becomes PRAWDA and false becomes FAŁSZ, and that string is
        // what goes out as tour_dedicated.
        fun Boolean.toPolishYesNo(): String = if (this) "PRAWDA" else "FAŁSZ"

        // Short aliases for nested parts of the item. hotel holds item.rating and reservation
        // holds item.transport, whose dates and duration feed the tour fields.
        val offer = item.localisation
        val reservation = item.transport
        val departureDate = reservation.startDate
        val operator = item.provider.name
        val kids = item.kidsAges
        val adults = item.adults
        val hotel = item.rating

        // The departure string is parsed three times, for the month number, the month name and the
        // epoch value; a July departure gives 7 and JULY. With 2 adults and two kid entries,
        // participants is 4 and kids is 2. With no kids, kids and kid birthdays are dropped but
        // adults is still sent, even as 0. Each kid entry is parsed as an ISO date. The rating
        // goes to both hotel_rating and tour_rating, and the label to both tour_name and
        // hotel_name.
        propertiesList = mergeMaps(propertiesList, mapOf(
            Keys.tourDedicated to item.flags.isDedicated.toPolishYesNo(),
            Keys.tourCountry to offer.country.name.takeIf(String::isNotEmpty),
            Keys.tourRegion to offer.region.name.takeIf(String::isNotEmpty),
            Keys.tourCity to offer.city.name.takeIf(String::isNotEmpty),

            Keys.tourName to item.label.takeIf(String::isNotEmpty),
            Keys.tourMonthNumber to departureDate.parseIsoDate().monthValue,
            Keys.tourMonth to departureDate.parseIsoDate().month.name,
            Keys.tourOperator to operator?.takeIf(String::isNotEmpty),
            Keys.tourBoard to item.catering.label.takeIf(String::isNotEmpty),
            Keys.tourParticipants to (adults + kids.count()),
            Keys.tourAdults to adults,
            Keys.tourKids to kids.count().takeIf { it > 0 },
            Keys.tourKidBirthday to kids.map { it.parseIsoDate() }
                .map { it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
                .takeIf { it.isNotEmpty() },
            Keys.tourAirport to item.departure.label.takeIf(String::isNotEmpty),
            Keys.tourDuration to reservation.duration.takeIf { it.toInt() > 0 },
            Keys.tourDepartureDate to departureDate.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
            Keys.tourArrivalDate to reservation.endDate.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),

            Keys.hotelStars to item.objectCategory.takeIf { it.toFloat() > 0 },
            Keys.hotelRating to hotel.value.takeIf { it.toDouble() > 0 },
            Keys.tourRating to hotel.value.takeIf { it.toDouble() > 0 },
            Keys.hotelName to item.label.takeIf { it.isNotEmpty() },
            Keys.hotelId to item.objectId.takeIf { it > 0 }
        ))

        // Routed through the private extension below, which strips the nulls produced by the
        // takeIf calls.
        Dorsalin.trackEvent(propertiesList, "clipboard")
    }

    /**
     * The same clipboard event for a search-listing item. Unlike the wish-list variant, adults and
     * kids come from the caller rather than the item, and tour_id is the item value with a WAK
     * prefix. The price comes from the listing item itself, with no offer check involved.
     */
    fun trackClipboardListingItem(
        listingItem: OfferListingUI.OfferListingItemUI,
        adults: Int,
        kidsAges: List<String>,
        isAdded: Boolean,
        count: Int,
        clipboardHash: String
    ) {
        var propertiesList = HashMap<String, Any?>()
        propertiesList = mergeMaps(propertiesList, deviceProperties())

        fun Boolean.toPolishYesNo(): String = if (this) "PRAWDA" else "FAŁSZ"

        val offer = listingItem.localization
        val category = listingItem.transport
        val basicInfo = listingItem.`object`
        val hotelFeatures = listingItem.rating
        val price = listingItem.price
        // Parsed once and kept nullable. When startDate is null, the month number, month name and
        // departure date all become null and are dropped.
        val departureDate = category.startDate?.parseIsoDate()

        propertiesList = mergeMaps(propertiesList, mapOf(
            Keys.tourDedicated to listingItem.flags.isDedicated.toPolishYesNo(),
            Keys.tourCountry to offer.countryName.takeIf { it.isNotEmpty() },
            Keys.tourRegion to offer.regionName.takeIf { it.isNotEmpty() },
            Keys.tourCity to offer.cityName.takeIf { it.isNotEmpty() },
            Keys.tourName to listingItem.label.takeIf { it.isNotEmpty() },
            Keys.tourId to "WAK${listingItem.value}",
            Keys.tourMonthNumber to departureDate?.monthValue,
            Keys.tourMonth to departureDate?.month?.name,
            Keys.tourOperator to listingItem.provider.label.takeIf { it.isNotEmpty() },
            Keys.tourBoard to listingItem.catering.label?.takeIf(String::isNotEmpty),
            Keys.tourParticipants to (adults + kidsAges.count()),
            Keys.tourAdults to adults,
            Keys.tourKids to kidsAges.count().takeIf { it > 0 },
            Keys.tourKidBirthday to kidsAges.map { it.parseIsoDate() }
                .map { it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
                .takeIf { it.isNotEmpty() },
            Keys.tourAirport to listingItem.departure.label.takeIf { it.isNotEmpty() },
            if (price.type == OfferListingPriceUIType.Person) {
                // Exactly one of the two price keys is sent. A Person price of 1500 goes out as
                // tour_person_price_pln = 1500 with no room key, and any other price type lands in
                // the room key instead.
                Keys.tourPersonPricePln to price.value
            } else {
                Keys.tourRoomPricePln to price.value
            },
            Keys.tourDuration to category.duration?.takeIf { it.toInt() > 0 },
            Keys.tourDepartureDate to departureDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli(),
            Keys.tourArrivalDate to category.endDate?.parseIsoDate()?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli(),
            Keys.hotelStars to basicInfo.category?.takeIf { it > 0 },
            Keys.hotelRating to hotelFeatures.value.takeIf { it.toDouble() > 0 },
            Keys.tourRating to hotelFeatures.value.takeIf { it.toDouble() > 0 },
            Keys.hotelName to listingItem.label.takeIf { it.isNotEmpty() },
            Keys.hotelId to basicInfo.id.takeIf { it > 0 },

            Keys.action to if (isAdded) "added" else "deleted",
            Keys.clipboardCount to count,
            Keys.clipboardHash to clipboardHash
        ))

        Dorsalin.trackEvent(propertiesList, "clipboard")
    }


    /**
     * Clipboard event for an offer shown in full detail. The tour and hotel fields come from
     * basicOfferProperties, prices come from the optional offer check, and participants come from
     * the caller's adults and kid dates.
     */
    fun trackClipboardBasicOffer(basic: OfferBasicUI, offerCheck: OfferCheckUI?, adults: Int, kidsAges: List<String>, isAdded: Boolean, count: Int, clipboardHash: String) {
        var propertiesList = HashMap<String, Any?>()
        propertiesList = mergeMaps(propertiesList, deviceProperties())
        propertiesList = mergeMaps(propertiesList, basicOfferProperties(basic))

        offerCheck?.let {
            propertiesList = mergeMaps(propertiesList, priceProperties(it))
        }

        // Kid entries become UTC-midnight epoch milliseconds. An empty list becomes null, so
        // tour_kid_birthday is omitted rather than sent as an empty list.
        val childAges = kidsAges.map { it.parseIsoDate() }
            .map { it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
            .takeIf { it.isNotEmpty() }

        propertiesList = mergeMaps(propertiesList, mapOf(
            Keys.tourParticipants to (adults + kidsAges.count()),
            Keys.tourAdults to adults,
            Keys.tourKids to kidsAges.count().takeIf { it > 0 },
            Keys.tourKidBirthday to childAges,
            Keys.action to if (isAdded) "added" else "deleted",
            Keys.clipboardCount to count,
            Keys.clipboardHash to clipboardHash
        ))

        Dorsalin.trackEvent(propertiesList, "clipboard")
    }

    /**
     * Sign-in/out event. No value here can be null, so the map is typed HashMap<String, Any> and
     * skips both mergeMaps and the null filter.
     */
    fun trackLoginLogout(customerId: String, isLoggingIn: Boolean) {
        val propertiesList = hashMapOf<String, Any>(
            Keys.action to if (isLoggingIn) "login" else "logout",
            Keys.customerId to customerId,
            Keys.deviceCategory to "mobile"
        )
        // Device keys do not overlap the three above, so putAll only adds entries.
        propertiesList.putAll(deviceProperties())

        // The named arguments select the SDK's own trackEvent taking a PropertiesList, not the
        // private extension, whose parameter is called propertiesList.
        Dorsalin.trackEvent(properties = PropertiesList(propertiesList), eventType = "sing_in_out")
    }

    // Filters of the listing the offer was opened from; cleared once the offer view is tracked.
    var filtersToTrack: ListingFiltersToTrack? = null

    /**
     * Sends view_offer for an opened offer. offerCheck is required here, so price keys are always
     * computed. The listing_* keys are filled only when filtersToTrack was set before this call;
     * when it is null, every listing key is null and dropped.
     */
    fun trackViewOffer(
        adults: Int,
        kidsAges: List<String>,
        offerProductsHelper: OfferProductsHelper,
        at: OfferBasicUI,
        offerCheck: OfferCheckUI
    ) {
        var propertiesList = HashMap<String, Any?>()
        propertiesList = mergeMaps(propertiesList, deviceProperties())
        propertiesList = mergeMaps(propertiesList, basicOfferProperties(at))
        propertiesList = mergeMaps(propertiesList, priceProperties(offerCheck))

        val childAges = kidsAges.map { it.parseIsoDate() }
            .map { it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
            .takeIf { it.isNotEmpty() }
        // The products' price plus the room price, e.g. a count of 300 with a room price of 2000
        // gives 2300. A total of 0 or less is left out.
        val totalPrice = offerProductsHelper.totalPrice + offerCheck.price

        // Returns all values of the filters whose key matches, or null when none match. For
        // example, two cateringList filters yield a list of both values.
        fun keyFilterValues(key: String): List<Any?>? =
            filtersToTrack?.filters?.filter { it.key == key }?.map { it.value }?.takeIf(List<*>::isNotEmpty)

        // Returns only the first matching value. priceRange and durationList are read through it
        // and cast to Pair, so a value of any other type yields null for both ends.
        fun keyFilterValue(key: String): Any? =
            keyFilterValues(key)?.firstOrNull()

        // Destinations send each filter's label, while the airport sends its value. The listing
        // dates go out as the raw filter strings, not converted like the tour dates. Participants
        // treat a missing adults or kids count as 0: 2 adults with null kids give 2, and a sum of
        // 0 is dropped.
        propertiesList = mergeMaps(propertiesList, mapOf(
            Keys.tourParticipants to (adults + kidsAges.count()),
            Keys.tourAdults to adults,
            Keys.tourKids to kidsAges.count().takeIf { it > 0 },
            Keys.tourKidBirthday to childAges,
            Keys.tourTotalPricePln to totalPrice.takeIf { it > 0 },

            Keys.hotelRating to at.offerTypeRating.value.takeIf { it > 0 },
            Keys.tourRating to at.offerTypeRating.value.takeIf { it > 0 },

            Keys.listingDestinationCountry to filtersToTrack?.countries?.map(ListingFilter::label)?.takeIf(List<*>::isNotEmpty),
            Keys.listingDestinationRegion to filtersToTrack?.regions?.map(ListingFilter::label)?.takeIf(List<*>::isNotEmpty),
            Keys.listingDestinationCity to filtersToTrack?.cities?.map(ListingFilter::label)?.takeIf(List<*>::isNotEmpty),
            Keys.listingDepartureDate to filtersToTrack?.dates?.first?.takeIf(String::isNotEmpty),
            Keys.listingArrivalDate to filtersToTrack?.dates?.second?.takeIf(String::isNotEmpty),
            Keys.listingParticipants to ((filtersToTrack?.adults ?: 0) + (filtersToTrack?.kids ?: 0)).takeIf { it > 0 },
            Keys.listingAdults to filtersToTrack?.adults?.takeIf { it > 0 },
            Keys.listingKids to filtersToTrack?.kids?.takeIf { it > 0 },
            Keys.listingBoard to keyFilterValues("cateringList"),
            Keys.listingOfferType to keyFilterValues("offerTypeList"),
            Keys.listingAirport to filtersToTrack?.departures?.map(ListingFilter::value)?.takeIf(List<*>::isNotEmpty),
            Keys.listingTransportType to keyFilterValue("transportType"),
            Keys.listingStars to keyFilterValue("objectCategoryList"),
            Keys.listingPriceFrom to (keyFilterValue("priceRange") as? Pair<*, *>)?.let { it.first as? Int }?.takeIf { it > 0 },
            Keys.listingPriceTo to (keyFilterValue("priceRange") as? Pair<*, *>)?.let { it.second as? Int }?.takeIf { it > 0 && it < Int.MAX_VALUE },
            Keys.listingPriceVariant to filtersToTrack?.filters?.let {
                // Only the first priceType filter counts: value 1 maps to Total, any other value
                // maps to Person, and no such filter leaves the key null. Nearby, priceRange ends
                // must be Int; the lower end is kept when above 0 and the upper end only when
                // above 0 and below Int.MAX_VALUE. durationList ends are sent with no such check.
                it.firstOrNull { it.key == "priceType" }?.let { if (it.value == 1) "Total" else "Person" }
            },
            Keys.listingFacilities to keyFilterValues("facilityList"),
            Keys.listingDurationFrom to (keyFilterValue("durationList") as? Pair<*, *>)?.first,
            Keys.listingDurationTo to (keyFilterValue("durationList") as? Pair<*, *>)?.second,
            Keys.listingOperator to keyFilterValues("providerList"),
        ))

        // Sent before filtersToTrack is cleared, because the listing keys above were read from it.
        Dorsalin.trackEvent(propertiesList, "view_offer")
        // A later offer view that is not reached from a listing carries no earlier listing
        // filters. The caller must set filtersToTrack again before each view for them to be
        // included.
        filtersToTrack = null
    }

    /**
     * Sends only page_name, with no device properties or timestamp, straight to the SDK.
     */
    fun trackPageVisit(name: String) {
        Dorsalin.trackEvent(
            properties = PropertiesList(hashMapOf<String, Any>(Keys.pageName to name)),
            eventType = "page_visit"
        )
    }



    /**
     * Copies base and then toAdd into a new map, so neither input changes and toAdd wins on a
     * shared key. Base {a=1} with toAdd {a=2, b=3} gives {a=2, b=3}. Null values are kept here and
     * dropped only when the event is sent.
     */
    fun mergeMaps(
        base: HashMap<String, Any?>,
        toAdd: Map<String, Any?>
    ): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        result.putAll(base)
        result.putAll(toAdd)
        return result
    }

    /**
     * Builds the tour and hotel fields of a detailed offer, shared by trackClipboardBasicOffer and
     * trackViewOffer. The attraction and feature label lists are not filtered, so an empty list is
     * still sent, since only null is dropped.
     */
    fun basicOfferProperties(it: OfferBasicUI): Map<String, Any?> {
        fun Boolean.toPolishYesNo(): String = if (this) "PRAWDA" else "FAŁSZ"

        // The month fields are taken from this parse of the departure string.
        val date = it.offerDepartureDate.parseIsoDate()
        // The transport type comes from the first configuration item of type Transport. With none,
        // tour_transport_type is null and dropped.
        val transport = it.configurationItems.find {
            it.type == OfferBasicUI.ConfigurationItem.Type.Transport
        }

        val facilities = it.facilities
        val facilitiesAttractions = facilities.topFacilities
        // Flattens every group's facilities into one label list in group order. Groups holding two
        // facilities and one facility give three labels.
        val facilitiesFeatures = facilities.allFacilities.map(OfferFacilitiesGroupUI::facilities)
            .flatten()
            .map(OfferFacilityUI::label)

        return mapOf(
            Keys.tourDedicated to it.isOfferDedicated.toPolishYesNo(),
            Keys.tourCountry to it.offerTypeCountry.takeIf(String::isNotEmpty),
            Keys.tourRegion to it.offerTypeRegion.takeIf(String::isNotEmpty),

            Keys.tourCity to it.offerTypeCity?.takeIf(String::isNotEmpty),
            Keys.tourName to it.offerName.takeIf(String::isNotEmpty),
            Keys.tourId to it.offerCode.takeIf(String::isNotEmpty),
            Keys.tourMonthNumber to date.monthValue,
            Keys.tourMonth to date.month.name,
            Keys.tourOperator to it.offerTypeProviderName.takeIf(String::isNotEmpty),
            Keys.tourBoard to it.offerDepartureCateringName.takeIf(String::isNotEmpty),
            Keys.tourAirport to it.offerDepartureName.takeIf(String::isNotEmpty),
            Keys.tourTransportType to transport?.value?.takeIf(String::isNotEmpty),
            Keys.tourDuration to it.offerTypeDuration.takeIf { it.toInt() > 0 },
            Keys.tourDepartureDate to it.offerDepartureDate.takeIf(String::isNotEmpty)?.let {
                it.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            },
            Keys.tourArrivalDate to it.offerDepartureReturnDate.takeIf(String::isNotEmpty)?.let {
                it.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            },

            Keys.hotelAttractions to facilitiesAttractions.map(OfferFacilityUI::label),
            Keys.hotelFeatures to facilitiesFeatures,

            Keys.hotelName to it.objectName.takeIf(String::isNotEmpty),
            Keys.hotelId to it.offerTypeId.takeIf { it > 0 },
        )
    }

    /**
     * The per-person price is taken from the first participant, so the offer check must list at
     * least one, because first() throws on an empty list. The room price is the check's own price,
     * kept only when positive.
     */
    fun priceProperties(it: OfferCheckUI): Map<String, Any?> {
        val price = it.participants.first().price
        val perRoom = it.price
        return mapOf(
            Keys.tourPersonPricePln to price.takeIf { it.toInt() > 0 },
            Keys.tourRoomPricePln to perRoom?.takeIf { it > 0 }
        )
    }

    /**
     * The timestamp is read on each call, so it records when the event was built, in epoch
     * milliseconds.
     */
    fun deviceProperties(): Map<String, Any> {
        return mapOf(
            Keys.device to Build.MODEL,
            Keys.os to "Android",
            Keys.timestamp to System.currentTimeMillis(),
            Keys.environment to "Mobile app"
        )
    }

    // Properties without a value are left out of the event.
    @JvmName("trackEventOn")
    private fun Dorsalin.trackEvent(propertiesList: HashMap<String, Any?>, eventType: String) {
        // Keeps the non-null entries, then copies them into a HashMap<String, Any> for
        // PropertiesList; the !! cannot throw because nulls were filtered just before. @JvmName is
        // needed because this extension, as a JVM method, takes (Dorsalin, HashMap, String)
        // exactly like the public trackEvent below. Without distinct names the two would clash.
        trackEvent(
            properties = PropertiesList(
                propertiesList
                    .filter { it.value != null }
                    .mapValuesTo(HashMap<String, Any>()) { it.value!! }
            ),
            eventType = eventType
        )
    }

    /**
     * The same for callers outside, with the SDK passed first.
     */
    fun trackEvent(dorsalin: Dorsalin, properties: HashMap<String, Any?>, eventType: String) =
        dorsalin.trackEvent(properties, eventType)

}
