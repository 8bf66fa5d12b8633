/*
 * Declares the suspend calls behind an offer page: weather, tips, ski, map, legal and opinion
 * data, plus the configurator's filters, variants, rooms, price check, extra products and payment
 * schedule. What links the calls is the party and the term. The party is an adult count plus child
 * dates, named childAges, kidsAges, kids, children or childBirthDates, nullable in some calls
 * only. The provider appears as providerCode, an Int providerId, and a String providerId in
 * getVariants.
 */
package pl.tallatix.domain.repositories

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.AvailableWeatherYear
import pl.tallatix.domain.features.deeplink.model.OfferDeepLinkData
import pl.tallatix.domain.features.offer.ahead.model.AheadOfTrip
import pl.tallatix.domain.features.offer.basic.model.OfferBasic
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
import pl.tallatix.domain.features.offer.configurator.filters.model.OfferConfiguratorFilters
import pl.tallatix.domain.features.offer.configurator.products.luggage.model.OfferLuggagePrice
import pl.tallatix.domain.features.offer.configurator.products.model.OfferConfiguratorProducts
import pl.tallatix.domain.features.offer.configurator.products.other.model.OfferOtherProductPrice
import pl.tallatix.domain.features.offer.configurator.products.parking.model.OfferParkingPrice
import pl.tallatix.domain.features.offer.configurator.rooms.model.AvailableRooms
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentAdditionalProduct
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentTranches
import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant
import pl.tallatix.domain.features.offer.legalinfo.model.LegalInfo
import pl.tallatix.domain.features.offer.map.model.OfferMap
import pl.tallatix.domain.features.offer.opinion.model.OpinionExtended
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import pl.tallatix.domain.features.offer.opinion.model.OpinionsMore
import pl.tallatix.domain.features.offer.ski.model.SkiDetails

/**
 * The offer page and its configurator. Children are passed as birth dates (yyyy-MM-dd); a term is
 * named by its provider code and offer (room) hash.
 */
interface OfferRepository {
    /**
     * The offer page; with a room hash, the page of that room's term.
     */
    suspend fun getOfferBasic(
        offerId: Int,
        hash: String?,
        adults: Int,
        childAges: List<String>?,
        duration: Int?,
        startsAt: String?,
        departureId: Int?,
    ): OfferBasic

    /**
     * The live price of a term for the party.
     */
    suspend fun checkPrice(providerCode: String, offerHash: String, adults: Int, kidsAges: List<String>): OfferCheck

    /**
     * Takes one value per choice (catering, transport, departure place and date), all non-null,
     * whereas getConfiguratorFilters takes lists; only the child list may be null.
     */
    suspend fun getAvailableRooms(
        offerId: Int,
        objectId: Int,
        providerId: Int,
        startsAt: String,
        departurePlaceId: Int,
        departureDate: String,
        cateringId: Int,
        transportTypeId: Int,
        offerTypeId: Int,
        duration: Int,
        adults: Int,
        kidsAges: List<String>?,
    ): AvailableRooms

    /**
     * Each filter is a nullable list, so several catering, transport, departure place or date
     * values can be sent at once.
     */
    suspend fun getConfiguratorFilters(
        offerId: Int,
        providerCode: String,
        adults: Int,
        kidsAges: List<String>?,
        cateringIds: List<Int>?,
        transportTypeIds: List<Int>?,
        departurePlaceIds: List<Int>?,
        departureDates: List<String>?,
    ): OfferConfiguratorFilters

    /**
     * The terms matching the selected filters; sortOrder is a (key, value) pair sent as is.
     */
    suspend fun getVariants(
        offerId: Int,
        adults: Int,
        providerId: String,
        selectedDurations: List<Int>?,
        kids: List<String>?,
        selectedCateringIds: List<Int>?,
        selectedTransportIds: List<Int>?,
        selectedDepartureIds: List<Int>?,
        selectedDepartureDate: List<String>?,
        sortOrder: Pair<String, String>?,
    ): ImmutableList<OfferConfigurationVariant>

    /**
     * price is an Int here but a Float in getPaymentSchedule; provider and country are each passed
     * in both code and Int id form.
     */
    suspend fun getOfferConfiguratorProducts(
        startsAt: String,
        endsAt: String,
        price: Int,
        airportCode: String,
        countryCode: String,
        providerCode: String,
        offerHash: String,
        countryId: Int,
        providerId: Int,
        adultCount: Int,
        childBirthDates: List<String>?,
    ): OfferConfiguratorProducts

    /**
     * No party fields are passed, only the parking id, airport, provider, dates and country code.
     */
    suspend fun getParkingPrice(
        parkingId: Int,
        airportCode: String,
        providerCode: String,
        startsAt: String,
        endsAt: String,
        countryCode: String,
    ): OfferParkingPrice

    /**
     * Price of a luggage product for the participants selected (first selectedAdults adults and
     * first selectedKidsCount children).
     */
    suspend fun getLuggagePrice(
        adults: Int,
        kidsAges: List<String>,
        providerCode: String,
        offerHash: String,
        selectedAdults: Int,
        selectedKidsCount: Int,
        code: String,
        type: String,
    ): OfferLuggagePrice

    /**
     * Unlike getLuggagePrice there are no selected-participant counts, so the whole party given by
     * adults and children is sent.
     */
    suspend fun getOtherProductPrice(
        adults: Int,
        children: List<String>,
        providerCode: String,
        offerHash: String,
        code: String,
        productType: String,
    ): OfferOtherProductPrice

    /**
     * The party is a single participants count here, not adults and child dates; expiresAt may be
     * null and price is a Float.
     */
    suspend fun getPaymentSchedule(
        additionalProducts: List<PaymentAdditionalProduct>,
        expiresAt: String?,
        providerId: Int,
        offerId: Int,
        price: Float,
        startsAt: String,
        offerHash: String,
        countryId: Int,
        participants: Int,
        transportTypeId: Int,
    ): PaymentTranches

    /**
     * Argument order is country, city, region, but getAheadOfTripTips takes country, region, city;
     * all are Int, so a swap still compiles.
     */
    suspend fun getWeatherYear(countryId: Int, cityId: Int, regionId: Int): AvailableWeatherYear

    suspend fun getAheadOfTripTips(countryId: Int, regionId: Int, cityId: Int): AheadOfTrip

    /**
     * City comes before region, as in getWeatherYear.
     */
    suspend fun getSkiDetails(cityId: Int, regionId: Int): SkiDetails

    /**
     * Takes a destination id plus lat and lng, not the offer id.
     */
    suspend fun getMap(destinationId: Int, lat: Double, lng: Double): OfferMap

    /**
     * Takes no arguments, so this call is not scoped to an offer.
     */
    suspend fun getLegalInfo(): LegalInfo

    /**
     * The rating sections and the first page of opinions; page is the number already loaded.
     */
    suspend fun getOfferOpinions(offerId: Int, page: Int): OpinionsBasic

    /**
     * No page argument, unlike getOfferOpinions and getOpinionsList.
     */
    suspend fun getOfferOpinionsExtended(offerId: Int): OpinionExtended

    /**
     * filters maps keys to untyped Any values, so the compiler checks neither key names nor value
     * types.
     */
    suspend fun getOpinionsList(offerId: Int, page: Int, filters: Map<String, Any>): OpinionsMore

    /**
     * The term an offer link (/oferty/country/region/city/name+id.html?params) preselects.
     */
    suspend fun getOfferDeepLinkData(
        id: Int,
        country: String,
        region: String,
        city: String,
        params: String,
        gclId: String?,
    ): OfferDeepLinkData

    /**
     * The web link of an offer configuration, for sharing.
     */
    suspend fun share(
        id: Int,
        city: String,
        country: String,
        departure: Int,
        departureDate: String,
        arrivalDate: String,
        duration: Int,
        name: String,
        region: String,
        service: Int,
        tourId: Int,
        transportType: Int,
        adults: Int,
        childAges: List<String>,
    ): String
}
