/*
 * Loads one page of filtered opinions for an object by passing the id, page and filter map
 * unchanged to OfferRepository.
 */
package pl.tallatix.domain.features.offer.opinion

import pl.tallatix.domain.features.offer.opinion.model.OpinionsMore
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferOpinionsListUseCase @Inject constructor(
    private val repository: OfferRepository
) {
    /** One page of filtered opinions; page is the number already loaded. */
    suspend fun getOpinions(objectId: Int, page: Int, filters: Map<String, Any>): OpinionsMore =
        repository.getOpinionsList(objectId, page, filters)
    /**
     * Operator form, so the use case can be called like a function; it goes through getOpinions,
     * so both calls give the same result.
     */
    suspend operator fun invoke(objectId: Int, page: Int, filters: Map<String, Any>): OpinionsMore = getOpinions(objectId, page, filters)
}
