package pl.tallatix.domain.features.offer.opinion

import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance per component, built around the single offer repository.
 */
@Singleton
class GetOfferOpinionsUseCase @Inject constructor(
    private val repository: OfferRepository
)
