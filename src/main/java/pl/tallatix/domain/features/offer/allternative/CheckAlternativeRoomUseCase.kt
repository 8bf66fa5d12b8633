/*
 * Finds a bookable room for an offer. It loads the available rooms for the given trip parameters
 * from the repository, then price-checks them one at a time and returns the first check that
 * succeeds. The provider code is used only for the price check, not for loading rooms.
 */
package pl.tallatix.domain.features.offer.allternative

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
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
        objectId: Int,
        providerId: Int,
        providerCode: String,
        startsAt: String,
        departurePlaceId: Int,
        departureDate: String,
        cateringId: Int,
        transportTypeId: Int,
        offerTypeId: Int,
        duration: Int,
        adults: Int,
        kidsAges: List<String>
    ): OfferCheck {
        val response = offerRepository.getAvailableRooms(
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
            kidsAges
        )
        // the first room whose price checks without error is returned
        for (room in response.rooms) {
            try {
                // Each room's id is sent as the offer hash. Returning here ends the loop, so later
                // rooms are not checked.
                return offerRepository.checkPrice(
                    providerCode,
                    offerHash = room.id,
                    adults = adults,
                    kidsAges = kidsAges
                )
            } catch (exception: CancellationException) {
                // Cancellation is rethrown before the general catch, so coroutine cancellation
                // still stops the loop instead of counting as a failed room.
                throw exception
            } catch (exception: Exception) {
                // Any other exception from one room is dropped so the next room can be tried.
                continue
            }
        }
        // Reached when the room list is empty or every price check threw. Callers then see a 404
        // communication error with an empty message.
        throw HttpCommunicationException(404, "")
    }


}
