package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.data.network.api.model.toAvailableRooms
import pl.tallatix.data.network.api.service.OfferService
import pl.tallatix.data.network.api.service.ParserService
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
import pl.tallatix.domain.repositories.OfferRepository

/**
 * Every call runs inside communicationExceptionMapper.withErrorMapper, so OfferService failures
 * reach callers through the mapper. Most methods only forward; the notes below mark arguments that
 * are reordered, fixed or converted.
 */
@Singleton
class OfferRepositoryImpl
@Inject
constructor(
    val offerService: OfferService,
    private val parserService: ParserService,
    val communicationExceptionMapper: CommunicationExceptionMapper,
) : OfferRepository {
    override suspend fun getLegalInfo() = communicationExceptionMapper.withErrorMapper {
        offerService.getLegalInfo()
    }

    override suspend fun getParkingPrice(
        offerId: Int,
        dateFrom: String,
        dateTo: String,
        roomSignature: String,
        departureCode: String,
        returnCode: String,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.getParkingPrice(offerId, dateFrom, dateTo, roomSignature, departureCode, returnCode)
    }

    override suspend fun getSkiDetails(id: Int, page: Int) = communicationExceptionMapper.withErrorMapper {
        // OfferService takes page before id, the reverse of this method's order. Swapping them
        // here would send the page number as the offer id.
        offerService.getSkiDetails(page, id)
    }

    override suspend fun getMap(regionCode: Int, departureCode: Double, duration: Double) =
        communicationExceptionMapper.withErrorMapper {
            offerService.getMap(regionCode, departureCode, duration)
        }

    override suspend fun getAheadOfTripTips(departureCode: Int, offerId: Int, month: Int) =
        communicationExceptionMapper.withErrorMapper {
            // The response is converted with toAheadOfTrip inside the wrapped block, not after it.
            offerService.getAheadOfTrip(departureCode, offerId, month).toAheadOfTrip()
        }

    override suspend fun getOtherProductPrice(
        dateTo: String,
        product: String,
        offerId: String,
        dateFrom: String,
        childBirthDates: Int,
        adultCount: List<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        // Arguments are passed by position in OfferService's order, which differs from the
        // parameters above. The same holds for getLuggagePrice, getOfferBasic,
        // getOfferPaymentsTranches, getOfferConfiguratorProducts and getOfferVariants, so keep the
        // positions when editing either side.
        offerService.getOtherProductPrice(childBirthDates, adultCount, dateFrom, offerId, dateTo, product)
    }

    override suspend fun getWeatherYear(offerId: Int, year: Int, month: Int) =
        communicationExceptionMapper.withErrorMapper {
            // The service takes month, year, offerId, the reverse of this method's order.
            offerService.getWeatherYear(month, year, offerId)
        }

    override suspend fun getConfiguratorFilters(
        tourId: Int,
        startDate: String,
        page: Int,
        updatePassengers: List<String>,
        updateInsuranceCodes: List<Int>,
        transportTypeIds: List<Int>,
        extras: List<Int>,
        endDate: List<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.getConfiguratorFilters(
            tourId,
            startDate,
            page,
            updatePassengers,
            updateInsuranceCodes,
            transportTypeIds,
            extras,
            endDate,
        )
    }

    override suspend fun share(
        productId: Int,
        title: String,
        description: String,
        duration: Int,
        origin: String,
        destination: String,
        passengerCount: Int,
        departureCity: String,
        returnCity: String,
        roomCount: Int,
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        extras: List<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.share(
            productId,
            title,
            description,
            duration,
            origin,
            destination,
            passengerCount,
            departureCity,
            returnCity,
            roomCount,
            adultCount,
            childCount,
            infantCount,
            extras,
        )
    }

    override suspend fun getLuggagePrice(
        dateTo: String,
        product: String,
        offerId: String,
        dateFrom: String,
        adultsCount: Int,
        childBirthDates: List<String>,
        luggageCount: Int,
        luggageWeight: Int,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.getLuggagePrice(
            adultsCount,
            childBirthDates,
            dateFrom,
            offerId,
            luggageCount,
            luggageWeight,
            dateTo,
            product,
        )
    }

    override suspend fun getOfferBasic(
        offerId: Int,
        destinationCode: String,
        duration: Int,
        extras: List<Int>,
        kidsNames: Int?,
        departureCity: String,
        infantsNames: Int?,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.getOfferBasic(
            destinationCode,
            offerId,
            duration,
            extras,
            kidsNames,
            departureCity,
            infantsNames,
        )
    }

    override suspend fun getOfferDeepLinkData(
        departureCode: Int,
        offerId: String,
        month: String,
        year: String,
        step: String,
        mealId: String,
    ) = communicationExceptionMapper.withErrorMapper {
        offerService.getOfferDeepLinkData(departureCode, offerId, month, year, step, mealId)
    }

    override suspend fun getOfferOpinionsExtended(offerId: Int) =
        communicationExceptionMapper.withErrorMapper {
            offerService.getOfferOpinionsExtended(offerId)
        }

    override suspend fun getOfferPaymentsTranches(
        offerId: String,
        price: Float,
        adults: Int,
        children: Int,
        duration: Int,
        startDate: String,
        roomCount: Int,
        destination: Int,
        endDate: String,
        additionalProducts: ArrayList<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        // The currency is always sent as "PLN" and is not a parameter of this method.
        offerService.getOfferPaymentsTranches(
            additionalProducts,
            endDate,
            children,
            adults,
            price,
            "PLN",
            startDate,
            offerId,
            destination,
            duration,
            roomCount,
        )
    }

    // No wrapper is needed here because checkPriceForRoom applies withErrorMapper itself.
    override suspend fun checkPrice(
        offerId: String,
        departureDate: String,
        participants: Int,
        rooms: List<String>,
    ): OfferCheck = checkPriceForRoom(
        offerId = offerId,
        departureDate = departureDate,
        participants = participants,
        rooms = rooms,
    )

    override suspend fun getOfferConfiguratorProducts(
        date: String,
        period: String,
        offerId: Int,
        nights: String,
        people: String,
        departureCode: String,
        returnCode: String,
        duration: Int,
        adultsCount: Int,
        roomsCount: Int,
        kidsAges: List<String>,
    ) = communicationExceptionMapper.withErrorMapper {
        // "PLN" is inserted as the fourth argument, and returnCode moves ahead of people.
        offerService.getOfferConfiguratorProducts(
            date,
            period,
            offerId,
            "PLN",
            nights,
            returnCode,
            people,
            departureCode,
            duration,
            adultsCount,
            roomsCount,
            kidsAges,
        )
    }

    override suspend fun getAvailableRooms(
        offerId: Int,
        earliestDepartureCode: Int,
        cheapestDepartureCode: Int,
        departureDate: String,
        duration: Int,
        roomSignature: String,
        minDuration: Int,
        maxDuration: Int,
        adultsCount: Int,
        roomsCount: Int,
        page: Int,
        kidsAges: List<String>?,
    ) = communicationExceptionMapper.withErrorMapper {
        // kidsAges becomes indexed query keys, so ["5", "8"] gives {"kidsAges[0]": "5",
        // "kidsAges[1]": "8"}. A null list sends null and an empty list sends an empty map. The
        // result is converted with toAvailableRooms inside the wrapped block.
        offerService
            .getAvailableRooms(
                offerId,
                earliestDepartureCode,
                cheapestDepartureCode,
                departureDate,
                duration,
                roomSignature,
                minDuration,
                maxDuration,
                adultsCount,
                roomsCount,
                page,
                kidsAges?.mapIndexed { index, value -> "kidsAges[$index]" to value }?.toMap(),
            ).toAvailableRooms()
    }

    override suspend fun getOpinionsList(offerId: Int, q: Int, month: LinkedHashMap<String, String>) =
        communicationExceptionMapper.withErrorMapper {
            offerService.getOpinionsList(offerId, q, month)
        }

    override suspend fun getOfferOpinionsBasic(roomCount: Int, tag: Int) =
        communicationExceptionMapper.withErrorMapper {
            offerService.getOfferOpinionsBasic(roomCount, tag)
        }

    override suspend fun getOfferVariants(
        offerId: Int,
        page: Int,
        departureDate: String,
        kidsAges: List<String>,
        durations: List<Int>,
        cateringIds: List<Int>,
        transportTypeIds: List<Int>,
        departurePlaceIds: List<Int>,
        departureDates: List<String>,
        price: Pair<Int, Int>,
    ) = communicationExceptionMapper.withErrorMapper {
        // departureDate moves ahead of page, and kidsAges is sent after cateringIds.
        offerService.getOfferVariants(
            offerId,
            departureDate,
            page,
            durations,
            cateringIds,
            kidsAges,
            transportTypeIds,
            departurePlaceIds,
            departureDates,
            price,
        )
    }
}
