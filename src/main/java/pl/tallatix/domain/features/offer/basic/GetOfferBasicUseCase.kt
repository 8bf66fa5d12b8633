package pl.tallatix.domain.features.offer.basic

import javax.inject.Singleton
import pl.tallatix.domain.features.offer.basic.model.OfferBasic

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferBasicUseCase(private val repository: OfferRepository)
{
    /**
     * Passes every argument unchanged and in the same order to the repository, so nulls reach it
     * as null. A room hash selects that room's term.
     */
    suspend fun getOfferBasic(
        offerId: Int,
        hash: String?,
        adults: Int,
        kidsAges: List<String>?,
        duration: Int?,
        startsAt: String?,
        departureId: Int?
    ): OfferBasic = repository.getOfferBasic(
        offerId,
        hash,
        adults,
        kidsAges,
        duration,
        startsAt,
        departureId
    )

    suspend operator fun invoke(
        offerId: Int,
        hash: String?,
        adults: Int,
        kidsAges: List<String>?,
        duration: Int?,
        startsAt: String?,
        departureId: Int?
    ): OfferBasic = getOfferBasic(offerId, hash, adults, kidsAges, duration, startsAt, departureId)
}
