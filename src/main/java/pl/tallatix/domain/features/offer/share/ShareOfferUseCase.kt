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
     * Arguments pass positionally and unchanged, so this order must match the repository's share;
     * many share Int or String types and would swap silently. Returns the offer's web link.
     */
    suspend fun share(
        offerId: Int,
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
        kidsAges: List<String>,
    ): String = offerRepository.share(
        offerId,
        city,
        country,
        departure,
        departureDate,
        arrivalDate,
        duration,
        name,
        region,
        service,
        tourId,
        transportType,
        adults,
        kidsAges
    )
}
