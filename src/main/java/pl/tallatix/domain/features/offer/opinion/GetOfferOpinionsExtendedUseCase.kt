/*
 * Fetches the extended opinion summary for an object id by forwarding it to OfferRepository.
 */
package pl.tallatix.domain.features.offer.opinion

import pl.tallatix.domain.features.offer.opinion.model.OpinionExtended
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * repository is public here, so callers can also reach OfferRepository directly.
 */
@Singleton
class GetOfferOpinionsExtendedUseCase @Inject constructor(
    val repository: OfferRepository
) {
    suspend operator fun invoke(objectId: Int): OpinionExtended = repository.getOfferOpinionsExtended(objectId)
}
