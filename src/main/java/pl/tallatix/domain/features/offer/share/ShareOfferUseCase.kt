package pl.tallatix.domain.features.offer.share

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance holds only the repository and keeps no state between calls.
 */
@Singleton
class ShareOfferUseCase(
    private val offerRepository: OfferRepository
) {
    /**
     * Arguments pass positionally and unchanged, nulls included, so this order must match
     * fetchOfferOptions; many share Int or String types and would swap silently.
     */
    suspend fun share(
        offerId: Int,
        additionalRecipient: String?,
        email: String?,
        roomsCount: Int,
        name: String?,
        nameFrom: String?,
        priceRoomsPlacesId: Int,
        duration: String?,
        image: String?,
        dScreen: Int,
        mMonth: Int,
        mRoom: Int,
        yScreen: Int,
        city: List<String>?,
    ) = offerRepository.fetchOfferOptions(
        offerId,
        additionalRecipient,
        email,
        roomsCount,
        name,
        nameFrom,
        priceRoomsPlacesId,
        duration,
        image,
        dScreen,
        mMonth,
        mRoom,
        yScreen,
        city
    )
}
