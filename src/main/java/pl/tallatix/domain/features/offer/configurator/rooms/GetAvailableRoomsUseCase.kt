/*
 * Loads the rooms available for a chosen offer configuration by passing every selection field to
 * OfferRepository and returning its AvailableRooms unchanged.
 */
package pl.tallatix.domain.features.offer.configurator.rooms

import pl.tallatix.domain.features.offer.configurator.rooms.model.AvailableRooms
import pl.tallatix.domain.repositories.OfferRepository

class GetAvailableRoomsUseCase(
    val offerRepository: OfferRepository,
) {
    /**
     * kidsAges may be null and is forwarded as is; no argument is validated here, and repository
     * errors propagate.
     */
    suspend operator fun invoke(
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
    ): AvailableRooms = offerRepository.getAvailableRooms(
        offerId, objectId, providerId, startsAt, departurePlaceId, departureDate, cateringId, transportTypeId,
        offerTypeId, duration, adults, kidsAges,
    )
}
