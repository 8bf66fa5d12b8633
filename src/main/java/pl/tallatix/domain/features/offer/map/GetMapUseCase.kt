package pl.tallatix.domain.features.offer.map

import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance per component; its only dependency is the injected offer repository.
 */
@Singleton
class GetMapUseCase @Inject constructor(
    private val repository: OfferRepository
)
