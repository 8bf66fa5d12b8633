package pl.tallatix.domain.features.offer.basic

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferBasicUseCase(private val repository: OfferRepository)
{
    /**
     * Passes every argument unchanged and in the same order to fetchOfferCount, so nulls reach it
     * as null.
     */
    suspend fun getOfferBasic(
        offerId: Int,
        urlSearch: String?,
        page: Int,
        participants: List<Int>?,
        bag: Int?,
        currency: String?,
        count: Int?
    ) = repository.fetchOfferCount(
        offerId,
        urlSearch,
        page,
        participants,
        bag,
        currency,
        count
    )
}
