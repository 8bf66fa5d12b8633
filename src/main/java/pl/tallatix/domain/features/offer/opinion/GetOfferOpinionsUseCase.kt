package pl.tallatix.domain.features.offer.opinion

import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance per component, built around the single offer repository.
 */
@Singleton
class GetOfferOpinionsUseCase @Inject constructor(
    val repository: OfferRepository
) {
    /** page is the number of opinions already loaded (0 for the first page). */
    suspend operator fun invoke(objectId: Int, page: Int = 0): OpinionsBasic = repository.getOfferOpinions(objectId, page)
}
