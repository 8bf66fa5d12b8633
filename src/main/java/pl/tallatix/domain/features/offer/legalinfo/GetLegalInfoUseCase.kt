/*
 * Reads the offer's legal information by forwarding the call unchanged to the injected
 * OfferRepository; the singleton keeps no state of its own.
 */
package pl.tallatix.domain.features.offer.legalinfo

import pl.tallatix.domain.features.offer.legalinfo.model.LegalInfo
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetLegalInfoUseCase @Inject constructor(
    private val repository: OfferRepository
) {
    suspend operator fun invoke(): LegalInfo = repository.getLegalInfo()
}
