/*
 * Implements the search repository by calling the search, parser and main-page services and
 * turning each response into a domain model, with every call routed through the communication
 * exception mapper. The search config is stored as a JSON file through the local files repository
 * on the injected dispatcher. Reading it also moves out-of-date trip dates forward and writes the
 * corrected config back. A listing request turns its filter lists into bracketed strings. It then
 * makes a best-effort lowest-price request, whose labels are written into the matching offers
 * before the listing is mapped.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository
import java.io.ByteArrayInputStream
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.tallatix.data.network.api.model.DeepLinkListingResponse
import pl.tallatix.data.network.api.model.search.SearchConfigData
import pl.tallatix.data.network.api.model.search.toSearchConfigData
import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.data.network.api.model.toAvailableFilters
import pl.tallatix.data.network.api.service.MainPageService
import pl.tallatix.data.network.api.service.ParserService
import pl.tallatix.data.network.api.service.SearchService
import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import pl.tallatix.domain.features.search.autcomplete.model.SearchAutocomplete
import pl.tallatix.domain.features.search.citites.model.SearchCities
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.domain.features.search.countries.model.SearchCountries
import pl.tallatix.domain.features.search.departures.model.SearchDepartures
import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.features.search.listing.model.OfferListing
import pl.tallatix.domain.features.search.mainpage.model.MainPageData
import pl.tallatix.domain.features.search.metadata.model.OfferSearch
import pl.tallatix.domain.features.search.participants.model.SearchParticipants
import pl.tallatix.domain.features.search.regions.model.SearchRegions
import pl.tallatix.domain.repositories.SearchRepository

/**
 * One shared instance, so the config file is read and written through this single object.
 */
@Singleton
internal class SearchRepositoryImpl @Inject internal constructor(
    private val objectMapper: ObjectMapper,
    private val dispatcher: CoroutineDispatcher,
    private val localFilesRepository: LocalFilesRepository,
    private val searchService: SearchService,
    private val parserService: ParserService,
    private val mainPageService: MainPageService,
    private val exceptionMapper: CommunicationExceptionMapper,
) : SearchRepository {

    /**
     * Each simple loader wraps one service call in withErrorMapper, so failures come out as
     * whatever the mapper produces, and the response is converted by its own mapping function.
     */
    override suspend fun loadRegions(regionId: Int): SearchRegions = exceptionMapper.withErrorMapper {
        searchService.getRegions(regionId).toSearchRegions()
    }

    override suspend fun getSearchParticipants(): SearchParticipants = exceptionMapper.withErrorMapper {
        searchService.getParticipants().toSearchParticipants()
    }

    override suspend fun getOfferSearch(): OfferSearch = exceptionMapper.withErrorMapper {
        searchService.getSearch().toOfferSearch()
    }

    override suspend fun getCities(countryId: Int, regionId: Int): SearchCities {
        return exceptionMapper.withErrorMapper {
            searchService.getCities(countryId, regionId).toSearchCities()
        }
    }

    override suspend fun getSearchDepartures(): SearchDepartures {
        return exceptionMapper.withErrorMapper {
            searchService.getDepartures().toSearchDepartures()
        }
    }

    override suspend fun getCountries(): SearchCountries {
        return exceptionMapper.withErrorMapper {
            searchService.getCountries().toDomain()
        }
    }

    override suspend fun getMainPage(): MainPageData {
        return exceptionMapper.withErrorMapper {
            mainPageService.getMainPageSection().toMainPageData()
        }
    }

    /**
     * Every failure here falls back to a default SearchConfig(): a missing file, a parse error, or
     * a failing save triggered by checkDates. None of them reaches the outer mapper.
     */
    override suspend fun getSearchConfig(): SearchConfig = exceptionMapper.withErrorMapper {
        withContext(dispatcher) {
            try {
                // When no cached file exists, the default config is returned right away and
                // nothing is parsed.
                val file = localFilesRepository.getFile(CACHE_CATEGORY, CACHE_NAME, CACHE_NAME_FILE)
                    ?: return@withContext SearchConfig()
                // The stored JSON is read through the data model and converted to the domain
                // config. Its dates are then checked, which may rewrite the file.
                checkDates(objectMapper.readValue<SearchConfigData>(file).toSearchConfig())
            } catch (e: Exception) {
                SearchConfig()
            }
        }
    }

    override suspend fun getListingDeepLinkFilters(deepLinkFilters: String?, direction: String?, gclId: String?): ListingDeepLinkFilters {
        return exceptionMapper.withErrorMapper {
            // Entries containing "=" are dropped before parsing, so "a,b=1,c" becomes "a,c". A
            // null deepLinkFilters stays null.
            val filters = deepLinkFilters?.split(",")
                ?.filterNot { it.contains("=") }
                ?.joinToString(separator = ",")

            val parsedFilters = parserService.parseListUrl(filters, direction, gclId)

            // The hotel geo lookup runs only when the parsed hotel list is non-empty. A null or
            // empty list skips the call and yields an empty list.
            val hotelGeoLocation = parsedFilters.hotels
                ?.takeIf(List<DeepLinkListingResponse.FilterWithType>::isNotEmpty)
                ?.let { parserService.getHotelGeo(it.map(DeepLinkListingResponse.FilterWithType::value)) }
                ?: emptyList()

            // Same rule as for hotels: no round trips means no request and an empty list.
            val roundTripGeoLocation = parsedFilters.roundTrips
                ?.takeIf(List<DeepLinkListingResponse.FilterWithType>::isNotEmpty)
                ?.let { parserService.getRoundTripGeo(it.map(DeepLinkListingResponse.FilterWithType::value)) }
                ?: emptyList()

            // The parsed filters and both geo lists are merged into the domain filters.
            parsedFilters.toListingFilters(
                objectsGeos = hotelGeoLocation,
                roundTripsGeos = roundTripGeoLocation
            )
        }
    }

    override suspend fun loadAutocomplete(query: String): SearchAutocomplete {
        return exceptionMapper.withErrorMapper {
            searchService.getAutocomplete(query).toSearchAutocomplete()
        }
    }

    /**
     * Any existing file is deleted first, then the freshly serialized config is saved under the
     * same category, name and file name.
     */
    override suspend fun saveSearchConfig(config: SearchConfig) {
        exceptionMapper.withErrorMapper {
            withContext(dispatcher) {
                if (localFilesRepository.getFile(CACHE_CATEGORY, CACHE_NAME, CACHE_NAME_FILE) != null) {
                    localFilesRepository.deleteFile(CACHE_CATEGORY, CACHE_NAME, CACHE_NAME_FILE)
                }

                // The domain config goes through the data model first, so the JSON matches what
                // getSearchConfig parses.
                val serializedString = objectMapper.writeValueAsString(config.toSearchConfigData())

                localFilesRepository.saveFile(
                    CACHE_CATEGORY, CACHE_NAME, CACHE_NAME_FILE,
                    ByteArrayInputStream(serializedString.toByteArray())
                )
            }
        }
    }

    override suspend fun getAvailableFilters(filters: List<Int>): AvailableFilters {
        return exceptionMapper.withErrorMapper {
            searchService.getAvailableFilters(filters).toAvailableFilters()
        }
    }

    /**
     * Sends the listing query, then enriches the offers with lowest-price labels, and returns the
     * mapped listing.
     */
    override suspend fun getOfferListing(
        cursor: String?,
        cityIds: List<String>,
        regionIds: List<String>,
        countryIds: List<String>,
        adultCount: Int,
        childAges: List<String>,
        tripDates: List<String>,
        departureIds: List<String>,
        extraParams: List<Pair<String, Any>>
    ): OfferListing {
        // Participants are numbered from 1, adults first and children after them, with each
        // child's age string used as its birth date. For example, 2 adults and ages ["2015-03-01"]
        // give adults 1 and 2 and child 3. An adultCount of 0 gives no adults, because 1..0 is
        // empty. In extraParams, duplicate keys keep the last value. List values become "[a, b]",
        // Pair values become "[first, second]", and anything else uses toString().
        return exceptionMapper.withErrorMapper {
            // Adults are sent with a fixed placeholder birth date
            val participants = (1..adultCount).map { index ->
                OfferCheckParticipant(index, "1980-01-01", OfferCheckParticipant.Type.adult)
            } + childAges.mapIndexed { index, age ->
                OfferCheckParticipant(index + adultCount + 1, age, OfferCheckParticipant.Type.child)
            }

            // Each non-empty list is sent as a bracketed, comma-separated string, e.g. cityIds
            // ["4", "7"] becomes "[4, 7]". Birth dates and trip dates are also quoted. Empty lists
            // become null.
            val response = searchService.getOfferListing(
                cursor = cursor,
                cities = if (cityIds.isNotEmpty()) "[${cityIds.joinToString(", ")}]" else null,
                regions = if (regionIds.isNotEmpty()) "[${regionIds.joinToString(", ")}]" else null,
                countries = if (countryIds.isNotEmpty()) "[${countryIds.joinToString(", ")}]" else null,
                adults = adultCount,
                childCount = childAges.size,
                kidsAges = if (childAges.isNotEmpty()) "[${childAges.joinToString(", ") { "\"$it\"" }}]" else null,
                tripDate = if (tripDates.isNotEmpty()) "[${tripDates.joinToString(", ") { "\"$it\"" }}]" else null,
                departurePlaces = if (departureIds.isNotEmpty()) "[${departureIds.joinToString(", ")}]" else null,
                filters = extraParams.toMap().mapValues { (_, value) ->
                    when (value) {
                        is List<*> -> "[${value.joinToString(", ")}]"
                        is Pair<*, *> -> "[${value.first}, ${value.second}]"
                        else -> value.toString()
                    }
                }
            )

            // Only offers with showLowestPrice == true are sent, indexed among themselves, so the
            // first flagged offer yields offerHash[0] and providerCode[0] even if it is the third
            // offer. Participant query pairs are appended under the participants[i] prefix. When
            // no offer is flagged, no request is made.
            val lowestPrices = try {
                // The mapper is nested inside try, so even a mapped exception is swallowed and the
                // listing is still returned without lowest prices.
                exceptionMapper.withErrorMapper {
                    response.data
                        ?.filter { it.showLowestPrice == true }
                        ?.mapIndexed { index, item ->
                            listOf(
                                "offerHash[$index]" to item.hash,
                                "providerCode[$index]" to item.provider.code
                            )
                        }
                        ?.flatten()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { hashPairs ->
                            searchService.getLowestPrices(
                                (hashPairs + participants.mapIndexed { index, participant ->
                                    participant.toBirthDateAndTypeQuery("participants[$index]")
                                }.flatten()).toMap()
                            )
                        }
                }
            } catch (e: Exception) {
                // A null result means no labels are applied below.
                null
            }

            // Each price entry is matched by both hash and provider code against the first such
            // offer, and entries without a match are ignored. The label and tooltip are written
            // into that offer's price object in place.
            lowestPrices?.forEach { priceInfo ->
                response.data
                    ?.find { it.hash == priceInfo.offerHash && it.provider.code == priceInfo.providerCode }
                    ?.price
                    ?.let { price ->
                        price.oldLabel = priceInfo.label
                        price.oldToolTip = priceInfo.toolTip
                    }
            }

            // Mapping runs after the in-place updates, so the old label and tooltip appear in the
            // result.
            response.toOfferListing()
        }
    }

    // Moves a start date that has already passed to today and drops the range once it has ended
    private suspend fun checkDates(config: SearchConfig): SearchConfig {
        // Compared with today's local date at call time.
        val currentDate = LocalDate.now()
        val criteria = config.dates

        // A config without dates, or with a start date of today or later, is returned unchanged
        // and not saved.
        return if (criteria == null) config
        else if (criteria.first.isAfter(currentDate) || criteria.first == currentDate) config
        else {
            // With today on the 10th, a range from the 5th to the 20th becomes 10th to 20th. A
            // range from the 5th to the 8th becomes null. A range from the 5th to the 10th also
            // becomes null, since today is not before its end. The config object is modified in
            // place.
            config.dates = if (currentDate.isBefore(criteria.second)) currentDate to criteria.second else null
            // The adjusted config is saved so the next read starts from corrected dates. When this
            // runs inside getSearchConfig, a save failure there returns the default config.
            saveSearchConfig(config)
            config
        }
    }

    /**
     * Reading, writing and deleting all use this same triple, so they act on one cached file.
     */
    private companion object {
        private const val CACHE_CATEGORY = "search"
        private const val CACHE_NAME = "config"
        private const val CACHE_NAME_FILE = "searchConfig.json"
    }
}
