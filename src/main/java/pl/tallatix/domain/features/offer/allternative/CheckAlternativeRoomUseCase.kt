package pl.tallatix.domain.features.offer.allternative

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * use case pobrania dodatkowych pokoi do wybranej oferty
 */
@Singleton
class CheckAlternativeRoomUseCase(
    private val offerRepository: OfferRepository
) {

    suspend operator fun invoke(
        offerId: Int,
        adults: Int,
        children: Int,
        departureId: String,
        cities: String?,
        transport: Int,
        countryCode: String?,
        minDays: Int,
        maxDays: Int,
        days: Int,
        hotel: Int,
        pensionType: Int,
        roomMonth: List<RoomMonth>?
    ): OfferRouteResponse? {
        val response = offerRepository.fetchOfferPackage(
            offerId,
            adults,
            children,
            cities,
            transport,
            countryCode,
            minDays,
            maxDays,
            days,
            hotel,
            pensionType,
            roomMonth
        )
        // the first room whose routes load without error is returned
        for (room in response.rooms) {
            try {
                // A null roomMonth goes to fetchOfferPackage as null but to fetchOfferRoutes as an
                // empty list.
                return offerRepository.fetchOfferRoutes(
                    departureId,
                    room = room.id,
                    pensionType = pensionType,
                    monthList = roomMonth ?: emptyList()
                )
            } catch (exception: Exception) {
                // Any exception from one room is dropped so the next room can be tried.
                continue
            }
        }
        // Reached when the package has no rooms or every room failed; reported as a 404 with an
        // empty message.
        throw HttpCommunicationException(404, "")
    }


}
