package pl.tallatix.domain.features.offer.ahead

import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * use case pobrania ahead tips
 */
@Singleton
class GetAheadOfTripTipsUseCase(
    private val offerRepository: OfferRepository
)
