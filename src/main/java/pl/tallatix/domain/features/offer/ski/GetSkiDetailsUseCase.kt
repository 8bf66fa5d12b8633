package pl.tallatix.domain.features.offer.ski

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

/**
 * Holds only the offer repository and declares no members of its own.
 */
@Singleton
class GetSkiDetailsUseCase(
    private val offerRepository: OfferRepository
)
