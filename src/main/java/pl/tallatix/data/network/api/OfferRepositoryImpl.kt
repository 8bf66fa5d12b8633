/*
 * Implements the offer repository by turning domain arguments into requests on OfferService or
 * ParserService and mapping the responses into domain models. List arguments are flattened into
 * query maps whose keys carry a bracketed index, such as "kidsAges[0]", before they reach the
 * service. Price, luggage, other-product and configurator-product calls build a participant list
 * from an adult count and child birth dates, with ids running on after the adults. The opinion
 * methods map their responses inline, while the other methods hand responses to conversion
 * functions. The class keeps no mutable state besides the injected services, so its methods need
 * no calling order.
 */
package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.data.network.api.model.offer.OpinionsResponse
import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.data.network.api.model.toAvailableRooms
import pl.tallatix.data.network.api.model.toOfferMap
import pl.tallatix.data.network.api.model.weather.toAvailableWeatherYear
import pl.tallatix.data.network.api.service.OfferService
import pl.tallatix.data.network.api.service.ParserService
import pl.tallatix.domain.common.model.AvailableWeatherYear
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.ahead.model.AheadOfTrip
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentAdditionalProduct
import pl.tallatix.domain.features.offer.map.model.OfferMap
import pl.tallatix.domain.features.offer.opinion.model.Opinion
import pl.tallatix.domain.features.offer.opinion.model.OpinionExtended
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import pl.tallatix.domain.features.offer.opinion.model.OpinionsMore
import pl.tallatix.domain.features.offer.ski.model.SkiDetails
import pl.tallatix.domain.repositories.OfferRepository

/**
 * Every call runs inside communicationExceptionMapper.withErrorMapper, so OfferService failures
 * reach callers through the mapper. Participants go out as bracket-indexed query keys; adults are
 * sent with a fixed placeholder birth date.
 */
@Singleton
class OfferRepositoryImpl
@Inject
constructor(
    val offerService: OfferService,
    private val parserService: ParserService,
    val communicationExceptionMapper: CommunicationExceptionMapper,
) : OfferRepository {
    // The conversion with toLegalInfo runs inside the same withErrorMapper block as the request,
    // so an exception thrown while converting goes through the mapper too.
    override suspend fun getLegalInfo() = communicationExceptionMapper.withErrorMapper {
        offerService.getLegalInfo().toLegalInfo()
    }

    // All six arguments go to the service unchanged and in the order they are declared.
    override suspend fun getParkingPrice(
        parkingId: Int,
        airportCode: String,
        providerCode: String,
        startsAt: String,
        endsAt: String,
        countryCode: String,
    ) = communicationExceptionMapper.withErrorMapper {
        // The dates are also passed to the mapper alongside the response.
        offerService.getParkingPrice(parkingId, airportCode, providerCode, startsAt, endsAt, countryCode)
            .toOfferParkingPrice(startsAt, endsAt)
    }

    /**
     * Fetches ski details for one resort (city and region).
     */
    override suspend fun getSkiDetails(cityId: Int, regionId: Int): SkiDetails = communicationExceptionMapper.withErrorMapper {
        // cityId is passed before regionId, which is the order getSki takes them positionally.
        offerService.getSki(cityId, regionId).toSkiDetails()
    }

    // Builds the destination map from the guide book endpoint.
    override suspend fun getMap(
        destinationId: Int,
        lat: Double,
        lng: Double,
    ) = communicationExceptionMapper.withErrorMapper {
        // destinationId goes out as the service's countryId, and lat and lng go out as latitude
        // and longitude, so the caller's destination id is used as a country id.
        offerService.getGuideBook(
            countryId = destinationId,
            latitude = lat,
            longitude = lng,
        ).toOfferMap()
    }

    // Gets tips for a destination described by its country, region and city ids.
    override suspend fun getAheadOfTripTips(countryId: Int, regionId: Int, cityId: Int): AheadOfTrip =
        communicationExceptionMapper.withErrorMapper {
            // The ids are positional and passed as country, region, city, which differs from the
            // city, region order used by getSkiDetails.
            offerService.getAheadOfTrip(countryId, regionId, cityId).toAheadOfTrip()
        }

    // Prices one additional product for all travellers. Every participant here is sent with
    // withLuggage = true, and the product is always sent as the single service at index 0.
    override suspend fun getOtherProductPrice(
        adults: Int,
        children: List<String>,
        providerCode: String,
        offerHash: String,
        code: String,
        productType: String,
    ) = communicationExceptionMapper.withErrorMapper {
        // Adults come first, then children, so a list position matches the participant's
        // userAllocateId. For example, adults = 2 with children ["2015-05-01"] gives ids 0, 1 for
        // adults and 2 for the child.
        val checkSegments = listOf(
            List(adults) {
                // `it` is the adult's index, so adult ids run from 0 to adults - 1. adults = 0
                // gives no adult entries.
                OfferCheckParticipant(
                    userAllocateId = it,
                    birthDate = "1980-01-01", // hard-coded
                    type = OfferCheckParticipant.Type.adult,
                    withLuggage = true,
                )
            },
            children
                .mapIndexed { index, item ->
                    OfferCheckParticipant(
                        userAllocateId = index + adults,
                        birthDate = item,
                        type = OfferCheckParticipant.Type.child,
                        withLuggage = true,
                    )
                },
        ).flatten()
        // offerType is always "tour" for this request.
        offerService.getOtherPrice(
            offerType = "tour",
            providerCode = providerCode,
            offerHash = offerHash,
            services = buildMap {
                // Allocation index i and participants[i] come from the same position in
                // checkSegments, which ties each allocation to its participant. toLuggageQuery
                // returns pairs that are added to the map one by one.
                checkSegments
                    .mapIndexed { index, item -> item.toLuggageQuery("services[0][allocations][$index]") }
                    .flatten()
                    .let(::putAll)
                // The product's code, type and checked flag are added after the allocations.
                // checked is always "true", and these keys differ from the allocation keys, so
                // nothing is overwritten.
                listOf(
                    "services[0][code]" to code,
                    "services[0][type]" to productType,
                    "services[0][checked]" to "true",
                ).let(::putAll)
            },
            participants = checkSegments
                .mapIndexed { index, participant -> participant.toParticipantQuery("participants[$index]") }
                .flatten()
                .toMap(),
        ).toOfferOtherProductPrice()
    }

    /**
     * The 12-month weather series of the destination (country, city and region ids).
     */
    override suspend fun getWeatherYear(countryId: Int, cityId: Int, regionId: Int): AvailableWeatherYear =
        communicationExceptionMapper.withErrorMapper {
            // Named arguments make the service's parameter order irrelevant here.
            offerService.getWeather(
                countryId = countryId,
                cityId = cityId,
                regionId = regionId,
            ).toAvailableWeatherYear()
        }

    // A null filter list stays null and goes to the service as null, while an empty list becomes
    // an empty map. getVariants, by contrast, turns null into an empty map.
    override suspend fun getConfiguratorFilters(
        offerId: Int,
        providerCode: String,
        adults: Int,
        kidsAges: List<String>?,
        cateringIds: List<Int>?,
        transportTypeIds: List<Int>?,
        departurePlaceIds: List<Int>?,
        departureDates: List<String>?,
    ) = communicationExceptionMapper.withErrorMapper {
        // Ids become strings under indexed keys. For example, cateringIds [3, 5] become
        // "cateringIds[0]" to "3" and "cateringIds[1]" to "5". departurePlaceIds go out as
        // departurePlacesId.
        offerService.getConfiguratorFilters(
            offerId = offerId,
            providerCode = providerCode,
            adults = adults,
            kidsAges = kidsAges?.mapIndexed { index, age -> "kidsAges[$index]" to age }?.toMap(),
            cateringId = cateringIds?.mapIndexed { index, id -> "cateringIds[$index]" to id.toString() }?.toMap(),
            transportTypeId = transportTypeIds?.mapIndexed { index, id -> "transportTypeIds[$index]" to id.toString() }?.toMap(),
            departurePlacesId = departurePlaceIds?.mapIndexed { index, id -> "departurePlaceIds[$index]" to id.toString() }?.toMap(),
            departureDate = departureDates?.mapIndexed { index, date -> "departureDates[$index]" to date }?.toMap(),
        ).toFilters()
    }

    // Builds a shareable offer link through parserService and returns the URL string with every
    // space removed.
    override suspend fun share(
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
    ) = communicationExceptionMapper.withErrorMapper {
        // With no children, both children and childBirthDates are null. ["2015-03-02",
        // "2018-07-09"] gives children = 2, and the dates are joined with ", ", stripped of dashes
        // and then of spaces, giving "20150302,20180709".
        parserService.buildOfferUrl(
            id = id,
            city = city,
            country = country,
            departure = departure,
            departureDate = departureDate,
            arrivalDate = arrivalDate,
            duration = duration,
            name = name,
            region = region,
            service = service,
            tourId = tourId,
            transportType = transportType,
            adults = adults,
            children = childAges.size.takeIf { it > 0 },
            childBirthDates = childAges.takeIf { it.isNotEmpty() }
                ?.joinToString { it.replace("-", "") }
                ?.replace(" ", ""),
        ).url.replace(" ", "")
    }

    // selectedAdults and selectedKidsCount decide who gets luggage, counted from the front of each
    // group. With adults = 3 and selectedAdults = 1, only the adult with index 0 has withLuggage =
    // true.
    override suspend fun getLuggagePrice(
        adults: Int,
        kidsAges: List<String>,
        providerCode: String,
        offerHash: String,
        selectedAdults: Int,
        selectedKidsCount: Int,
        code: String,
        type: String,
    ) = communicationExceptionMapper.withErrorMapper {
        // Adults are sent with a fixed placeholder birth date.
        val adultParticipants = List(adults) { index ->
            OfferCheckParticipant(
                userAllocateId = index,
                birthDate = "1980-01-01",
                type = OfferCheckParticipant.Type.adult,
                withLuggage = index < selectedAdults,
            )
        }
        // A child's luggage depends on its index among the children, not on its userAllocateId.
        // With adults = 2, kidsAges of size 2 and selectedKidsCount = 1, the child with id 2 gets
        // luggage and the child with id 3 does not.
        val childParticipants = kidsAges.mapIndexed { index, birthday ->
            OfferCheckParticipant(
                userAllocateId = adults + index,
                birthDate = birthday,
                type = OfferCheckParticipant.Type.child,
                withLuggage = index < selectedKidsCount,
            )
        }
        // Adults are placed before children, so the position in this list equals userAllocateId,
        // and it also becomes the index in both query maps.
        val participants = listOf(adultParticipants, childParticipants).flatten()
        // Each participant adds the allocation pairs returned by toLuggageQuery under its own
        // index, and the product's code, type and checked flag follow as a final group. The groups
        // are then flattened into one list of pairs.
        val checkedServices = buildList {
            participants.forEachIndexed { index, participant ->
                add(participant.toLuggageQuery("services[0][allocations][$index]"))
            }
            add(
                listOf(
                    "services[0][code]" to code,
                    "services[0][type]" to type,
                    "services[0][checked]" to "true",
                )
            )
        }.flatten()
        // The participant keys use the same indexes as the allocations, so allocation i describes
        // participant i.
        val participantQueries = participants
            .mapIndexed { index, participant ->
                participant.toParticipantQuery("participants[$index]")
            }
            .flatten()
            .toMap()
        // offerType is always "tour". Services become a map only here, and a repeated key would
        // keep its last value.
        offerService.getLuggagePrice(
            offerType = "tour",
            providerCode = providerCode,
            offerHash = offerHash,
            services = checkedServices.toMap(),
            participants = participantQueries,
        ).toOfferLuggagePrice()
    }

    // Gets the header data of an offer or of one of its rooms, forwarding duration, startsAt and
    // departureId even when they are null.
    override suspend fun getOfferBasic(
        offerId: Int,
        hash: String?,
        adults: Int,
        childAges: List<String>?,
        duration: Int?,
        startsAt: String?,
        departureId: Int?,
    ) = communicationExceptionMapper.withErrorMapper {
        // A null childAges leaves kidsAges null, while an empty list sends an empty map.
        val queries = childAges
            ?.mapIndexed { index, age -> "kidsAges[$index]" to age }
            ?.toMap()
        // A room hash selects the room header request and is passed to its mapping. Otherwise the
        // offer header is used.
        if (hash != null) {
            // The room header takes the hash as an extra argument. Every other argument matches
            // the offer header call.
            offerService.getRoomHeader(
                id = offerId,
                hash = hash,
                adults = adults,
                kidsAges = queries,
                duration = duration,
                startsAt = startsAt,
                departure = departureId,
            ).toOfferBasic(hash)
        } else {
            // The offer header call has no hash, so toOfferBasic gets no hash argument here.
            offerService.getOfferHeader(
                id = offerId,
                adults = adults,
                kidsAges = queries,
                duration = duration,
                startsAt = startsAt,
                departure = departureId,
            ).toOfferBasic()
        }
    }

    /**
     * Parsing is done by parserService. This call only forwards the parts of an offer link and
     * maps the result.
     */
    override suspend fun getOfferDeepLinkData(
        id: Int,
        country: String,
        region: String,
        city: String,
        params: String,
        gclId: String?,
    ) = communicationExceptionMapper.withErrorMapper {
        // gclId may be null and is forwarded as it is. The arguments are positional, in the order
        // id, country, region, city, params, gclId.
        parserService.parseOfferUrl(id, country, region, city, params, gclId).toOfferDeepLinkData()
    }

    /**
     * Makes a single request; the paged opinions come with getOfferOpinions.
     */
    override suspend fun getOfferOpinionsExtended(offerId: Int) =
        communicationExceptionMapper.withErrorMapper {
            // Only one response is read. Both its meta and data parts feed the result.
            val opinionsExtended = offerService.getOpinionsExtended(offerId)
            // A missing advantages list becomes empty, and the other fields are copied as they are
            // from meta, data and the filters header.
            OpinionExtended(
                advantagesLabel = opinionsExtended.meta.advantagesLabel,
                advantages = opinionsExtended.data.advantages.orEmpty(),
                showMoreOpinionsLabel = opinionsExtended.meta.showMoreOpinionsLabel,
                sectionsSummaryLabel = opinionsExtended.meta.sectionsSummaryLabel,
                filtersTitle = opinionsExtended.data.filters.meta.header.title,
            )
        }

    // Gets the payment tranches of an offer. Every extra product becomes indexed query entries in
    // the additionalProduct map.
    override suspend fun getPaymentSchedule(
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
    ) = communicationExceptionMapper.withErrorMapper {
        // For product 0 with price 99.5, the price entry is "additionalProducts[0][price]" to
        // "99.50". adults and kids go through toInt before being sent as text. listOfNotNull drops
        // type, code, adults or kids when null, so those keys are left out for that product.
        val additionalProductsMap = additionalProducts.mapIndexed { index, product ->
            listOfNotNull(
                "additionalProducts[$index][category]" to product.category,
                // formatted with the default locale, the decimal separator is always sent as a dot
                "additionalProducts[$index][price]" to "%.2f".format(product.price).replace(",", "."),
                "additionalProducts[$index][currency]" to product.currency,
                product.adults?.let { "additionalProducts[$index][adults]" to it.toInt().toString() },
                product.kids?.let { "additionalProducts[$index][kids]" to it.toInt().toString() },
                product.type?.let { "additionalProducts[$index][type]" to it },
                product.code?.let { "additionalProducts[$index][code]" to it },
            )
        }.flatten().toMap()
        // The schedule's currency is always "PLN", even though each product also carries its own
        // currency entry. price is passed as the Float it arrived as.
        offerService.getPaymentSchedule(
            expiresAt = expiresAt,
            providerId = providerId,
            offerId = offerId,
            price = price,
            currency = "PLN",
            startsAt = startsAt,
            offerHash = offerHash,
            countryId = countryId,
            participants = participants,
            transportTypeId = transportTypeId,
            additionalProduct = additionalProductsMap,
        ).toPaymentTranches()
    }

    // Checks an offer's price for the given travellers and maps the result together with the offer
    // hash.
    override suspend fun checkPrice(
        providerCode: String,
        offerHash: String,
        adults: Int,
        kidsAges: List<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        // Adults are sent with a fixed birth date; children use the given dates
        val adultParticipants = List(adults) { index ->
            OfferCheckParticipant(
                userAllocateId = index,
                birthDate = "1980-01-01",
                type = OfferCheckParticipant.Type.adult
            )
        }
        // kidsAges holds one birth date per child. Ids continue after the adults, so 2 adults with
        // one child give ids 0, 1, 2.
        val children = kidsAges.mapIndexed { index, age ->
            OfferCheckParticipant(
                userAllocateId = adults + index,
                birthDate = age,
                type = OfferCheckParticipant.Type.child
            )
        }
        // Adults come first and children after, so participants[i] lines up with userAllocateId i.
        val participantsData = listOf(adultParticipants, children)
            .flatten()
            .mapIndexed { index, participant ->
                participant.toParticipantQuery("participants[$index]")
            }.flatten().toMap()
        // The arguments are positional in the order provider code, hash, offer type, participants,
        // and the offer type is always "tour".
        val checkOffer = offerService
            .checkOffer(
                providerCode,
                offerHash,
                "tour",
                participantsData,
            )
        // The mapping also gets offerHash, which it takes as a separate argument from the
        // response.
        checkOffer.toOfferCheck(offerHash)
    }

    // Gets the extra products for an offer. The travellers are built the same way as in
    // checkPrice, but a null child list is allowed.
    override suspend fun getOfferConfiguratorProducts(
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
    ) = communicationExceptionMapper.withErrorMapper {
        // Adult ids run from 0 to adultCount - 1, each with the fixed birth date.
        val adultPassengers = List(adultCount) { index ->
            OfferCheckParticipant(
                userAllocateId = index,
                birthDate = "1980-01-01",
                type = OfferCheckParticipant.Type.adult,
            )
        }
        // orEmpty treats a null list as no children. Child ids start at adultCount.
        val childPassengers = childBirthDates.orEmpty().mapIndexed { index, birthDate ->
            OfferCheckParticipant(
                userAllocateId = adultCount + index,
                birthDate = birthDate,
                type = OfferCheckParticipant.Type.child,
            )
        }
        // currency is always "PLN" and offerType is always "tour". price is an Int here, unlike
        // the Float in getPaymentSchedule.
        offerService.getConfiguratorProducts(
            startsAt = startsAt,
            endsAt = endsAt,
            price = price,
            currency = "PLN",
            offerType = "tour",
            airportCode = airportCode,
            countryCode = countryCode,
            providerCode = providerCode,
            offerHash = offerHash,
            countryId = countryId,
            providerId = providerId,
            participants = (adultPassengers + childPassengers)
                .mapIndexed { index, value -> value.toParticipantQuery("participants[$index]") }
                .flatten()
                .toMap(),
        ).toProducts()
    }

    // Lists the rooms available for one offer variant. The only argument changed on the way is the
    // kids list.
    override suspend fun getAvailableRooms(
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
    ) = communicationExceptionMapper.withErrorMapper {
        // The arguments are positional, so their order has to follow getAvailableRooms in
        // OfferService. A null kidsAges stays null and an empty one gives an empty map.
        offerService
            .getAvailableRooms(
                offerId,
                objectId,
                providerId,
                startsAt,
                departurePlaceId,
                departureDate,
                cateringId,
                transportTypeId,
                offerTypeId,
                duration,
                adults,
                kidsAges?.mapIndexed { index, value -> "kidsAges[$index]" to value }?.toMap(),
            ).toAvailableRooms()
    }

    /**
     * Loads one page of opinions, five per page. Only String and Boolean filter values are sent, as
     * two separate maps, and values of any other type are dropped.
     * page is the number of opinions already loaded.
     */
    override suspend fun getOpinionsList(
        offerId: Int,
        page: Int,
        filters: Map<String, Any>,
    ) = communicationExceptionMapper.withErrorMapper {
        // When "sort" is absent or null, a copy of the filters gets "departure_date:desc", so the
        // newest departures come first. The caller's map is not changed.
        val filtersBasic = if (filters["sort"] == null) {
            filters.toMutableMap().also { it["sort"] = "departure_date:desc" }
        } else filters

        // Five opinions are asked for from offset page. filtersBoolean is built from the original
        // filters, which gives the same result because the added sort value is a String.
        offerService.getOpinions(
            objectId = offerId,
            limit = 5,
            offset = page,
            filtersText = filtersBasic.filterValues { it is String }
                .mapValues { it.value as String },
            filtersBoolean = filters.filterValues { it is Boolean }
                .mapValues { it.value as Boolean },
        ).let { response ->
            OpinionsMore(
                subtitle = response.meta.header?.subtitle ?: "",
                opinions = response.data.opinions?.map { opinion ->
                    Opinion(
                        id = opinion.id,
                        isHighlighted = opinion.isHighlighted,
                        isClient = opinion.isClient,
                        clientIcon = opinion.icon,
                        userName = opinion.userName,
                        departureDate = opinion.departureAtLabel,
                        travelReason = opinion.travelerType,
                        addedDate = opinion.createAtLabel,
                        rating = opinion.averageRating.toFloat(),
                        ratingLabel = opinion.averageRatingLabel,
                        opinionDescription = opinion.opinion.map {
                            // Each opinion section keeps its text and has its type translated.
                            Opinion.OpinionDescription(
                                type = when (it.type) {

                                    // The when has no else branch, so it covers every response
                                    // type. A new response type would stop this from compiling
                                    // until it is mapped here.
                                    OpinionsResponse.Opinion.OpinionType.General -> Opinion.OpinionType.Overall
                                    OpinionsResponse.Opinion.OpinionType.Advantage -> Opinion.OpinionType.Advantages
                                    OpinionsResponse.Opinion.OpinionType.Disadvantage -> Opinion.OpinionType.Disadvantages
                                },
                                text = it.text
                            )
                        }.toImmutableList(),
                        helpful = opinion.helpfulCount,
                        unhelpful = opinion.unhelpfulCount,
                        photos = (opinion.photoUrls ?: listOf()).map {
                            // A missing photo list gives no photos, and each photo keeps both its
                            // original and thumbnail URLs.
                            Opinion.PhotoUrl(
                                original = it.original,
                                thumbnail = it.thumbnail
                            )
                        }.toImmutableList(),
                        highlightedLabel = response.meta.opinionHighlightLabel,
                        userCategoryLabel = opinion.userCategoryLabel,
                        userCategoryTooltip = opinion.userCategoryTooltip,
                        isModerated = opinion.isModerated,
                        isCompetition = opinion.isCompetition,
                        opinionRemovalReason = FormattedText(
                            (opinion.moderatedTooltip ?: listOf()).map {
                                // A missing moderation tooltip gives a FormattedText with no
                                // segments, not a null.
                                it.toFormattedTextSegment()
                            }.toImmutableList()
                        ),
                    )
                }?.toImmutableList(),
                filters = response.data.filters.data.mapIndexed { index, it ->
                    OpinionsBasic.OpinionFilters(
                        defaultLabel = it.defaultLabel,
                        labels = (it.data ?: listOf()).map {
                            // A filter with no data gets an empty label list.
                            OpinionsBasic.OpinionFilters.FilterLabel(
                                label = it.label,
                                value = it.value
                            )
                        },
                        filterKey = when(index) {

                            // The filter key comes from the filter's position in the response, not
                            // from its content. The filters at positions 0 to 3 are Sort, Date,
                            // TravellerType and UserType, and every later one becomes Photo, so a
                            // change in the server's order changes which key each filter gets.
                            0 -> OpinionsBasic.OpinionFilters.FilterKey.Sort
                            1 -> OpinionsBasic.OpinionFilters.FilterKey.Date
                            2 -> OpinionsBasic.OpinionFilters.FilterKey.TravellerType
                            3 -> OpinionsBasic.OpinionFilters.FilterKey.UserType
                            else -> OpinionsBasic.OpinionFilters.FilterKey.Photo
                        }

                    )
                }.toImmutableList(),
                avgFiltersValue = response.data.filteredOpinionAvgRating,
                avgFiltersLabel = response.meta.filteredOpinionAvgRatingLabel
            )
        }
    }

    // Builds the first view of the opinions by combining the basic summary with one page of
    // opinions.
    override suspend fun getOfferOpinions(
        offerId: Int, page: Int
    ) = communicationExceptionMapper.withErrorMapper {
        // The two requests run one after another in the same block. An exception from either ends
        // the call before OpinionsBasic is built.
        val opinionsBasic = offerService.getOpinionsBasic(offerId)
        // Fetches five opinions per page, newest departure first, with no other filters.
        val opinions = offerService.getOpinions(
            objectId = offerId,
            limit = 5,
            offset = page,
            filtersText = mapOf("sort" to "departure_date:desc"),
            filtersBoolean = emptyMap()
        )
        // A missing opinion list stays null, while missing sections or photos become empty lists. A
        // missing blocked count becomes 0.
        OpinionsBasic(
            addOpinionLabel = opinionsBasic.meta.addOpinionLabel,
            expandableCount = opinionsBasic.meta.expandable.count,
            showMoreLabel = opinionsBasic.meta.expandable.showMoreLabel,
            showLessLabel = opinionsBasic.meta.expandable.showLessLabel,
            opinionsCountLabel = opinions.meta.header?.subtitle.orEmpty(),
            showMoreOpinionsLabel = opinions.meta.expandable.showMoreLabel,
            sections = opinionsBasic.data?.sections?.map {
                // Each section score is converted to Float with toFloat.
                OpinionsBasic.Section(
                    label = it.label, value = it.value.toFloat()
                )
            }.orEmpty().toImmutableList(),
            opinions = opinions.data.opinions?.map { opinion ->
                Opinion(
                    opinion.id,
                    opinion.isHighlighted,
                    opinion.isClient,
                    opinion.userName,
                    opinion.departureAtLabel,
                    opinion.travelerType,
                    opinion.createAtLabel,
                    opinion.icon,
                    opinion.averageRating.toFloat(),
                    opinion.averageRatingLabel,
                    opinion.opinion.map {
                        // Each opinion section keeps its text and has its type mapped the same way
                        // as in getOpinionsList.
                        Opinion.OpinionDescription(
                            type = when (it.type) {
                                // The when has no else branch, so every response type must be
                                // listed here for the code to compile.
                                OpinionsResponse.Opinion.OpinionType.General -> Opinion.OpinionType.Overall
                                OpinionsResponse.Opinion.OpinionType.Advantage -> Opinion.OpinionType.Advantages
                                OpinionsResponse.Opinion.OpinionType.Disadvantage -> Opinion.OpinionType.Disadvantages
                            }, text = it.text
                        )
                    }.toImmutableList(),
                    opinion.helpfulCount,
                    opinion.unhelpfulCount,
                    opinion.photoUrls?.map {
                        // A missing photo list becomes an empty immutable list.
                        Opinion.PhotoUrl(
                            original = it.original,
                            thumbnail = it.thumbnail
                        )
                    }.orEmpty().toImmutableList(),
                    opinions.meta.opinionHighlightLabel,
                    opinion.userCategoryLabel,
                    opinion.userCategoryTooltip,
                    opinion.isModerated,
                    opinion.isCompetition,
                    FormattedText(
                        segments = opinion.moderatedTooltip.orEmpty()
                            .map { it.toFormattedTextSegment() }.toImmutableList()
                    ),
                )
            }?.toImmutableList(),
            featuredLabel = opinions.meta.opinionHighlightLabel,
            competitionLabel = opinions.meta.competitionLabel,
            moderatedIcon = opinions.meta.moderatedIcon,
            moderatedLabel = opinions.meta.moderatedLabel,
            blocked = OpinionsBasic.Blocked(
                count = opinionsBasic.data?.blockedOpinionsCount ?: 0,
                icon = opinionsBasic.meta.blocked.tooltip.icon,
                labelValue = opinionsBasic.meta.blocked.tooltip.label,
                description = FormattedText(
                    segments = opinionsBasic.meta.blocked.tooltip.text
                        .map { it.toFormattedTextSegment() }.toImmutableList()
                ),
            ),
            verification = OpinionsBasic.Verification(
                labelValue = opinionsBasic.meta.verification.tooltip.label,
                icon = opinionsBasic.meta.verification.tooltip.icon,
                description = FormattedText(
                    segments = opinionsBasic.meta.verification.tooltip.text
                        .map { it.toFormattedTextSegment() }.toImmutableList()),
            ),
            rating = opinions.data.filteredOpinionAvgRating,
            filteredOpinionsLabel = opinions.meta.filteredOpinionAvgRatingLabel,
            filtersTitle = opinions.data.filters.meta.header.title,
            filters = opinions.data.filters.data.mapIndexed { index, it ->
                OpinionsBasic.OpinionFilters(
                    defaultLabel = it.defaultLabel,
                    labels = it.data?.map { label ->
                        OpinionsBasic.OpinionFilters.FilterLabel(
                            label = label.label, value = label.value
                        )
                    }.orEmpty(),
                    filterKey = when (index) {
                        // As in getOpinionsList, filter keys are chosen by position, and any
                        // filter from index 4 on becomes Photo.
                        0 -> OpinionsBasic.OpinionFilters.FilterKey.Sort
                        1 -> OpinionsBasic.OpinionFilters.FilterKey.Date
                        2 -> OpinionsBasic.OpinionFilters.FilterKey.TravellerType
                        3 -> OpinionsBasic.OpinionFilters.FilterKey.UserType
                        else -> OpinionsBasic.OpinionFilters.FilterKey.Photo
                    },
                )
            }.toImmutableList(),
        )
    }

    /**
     * Each filter list is flattened into indexed keys, e.g. durations [7, 14] become "durations[0]" to
     * "7" and "durations[1]" to "14". A null list is sent as an empty map, so that filter adds
     * nothing. departureIds go out under "departurePlaceIds[i]" keys. sortOrder becomes one entry
     * whose key is the pair's first value and whose value is its second.
     */
    override suspend fun getVariants(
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
    ) = communicationExceptionMapper.withErrorMapper {
        // Unlike getConfiguratorFilters, every null list here is sent as an empty map, so the
        // service never gets null filters. providerId is sent as providerCode, and a null
        // sortOrder also gives an empty map.
        offerService.getConfiguratorVariants(
            offerId = offerId,
            providerCode = providerId,
            adults = adults,
            kidsAges = kids?.mapIndexed { index, kidsAge ->
                "kidsAges[$index]" to kidsAge
            }?.toMap() ?: mapOf(),
            cateringId = selectedCateringIds?.mapIndexed { index, cateringId ->
                "cateringIds[$index]" to cateringId.toString()
            }?.toMap() ?: mapOf(),
            duration = selectedDurations?.mapIndexed { index, duration ->
                "durations[$index]" to duration.toString()
            }?.toMap() ?: mapOf(),
            transportTypeId = selectedTransportIds?.mapIndexed { index, id ->
                "transportTypeIds[$index]" to id.toString()
            }?.toMap() ?: mapOf(),
            departurePlacesId = selectedDepartureIds?.mapIndexed { index, id ->
                "departurePlaceIds[$index]" to id.toString()
            }?.toMap() ?: mapOf(),
            departureDate = selectedDepartureDate?.mapIndexed { index, it ->
                "departureDates[$index]" to it
            }?.toMap() ?: mapOf(),
            sortOrder = sortOrder?.let { mapOf(it.first to it.second) } ?: mapOf(),
        ).toVariants()
    }
}
