/*
 * Passes stored analytics consent choices straight through from ConsentsRepository.
 */
package pl.tallatix.domain.features.consents

import pl.tallatix.domain.features.consents.model.AnalyticsConsent
import javax.inject.Singleton

import pl.tallatix.domain.repositories.ConsentsRepository

@Singleton
class GetConsentsUseCase(val consentsRepository: ConsentsRepository) {
    /**
     * Maps each consent to its Boolean flag; the repository decides the contents.
     */
    operator fun invoke(): Map<AnalyticsConsent, Boolean> = consentsRepository.getConsents()
}
