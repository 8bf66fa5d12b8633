package pl.tallatix.domain.features.consents

import javax.inject.Singleton

import pl.tallatix.domain.repositories.ConsentsRepository

/**
 * Single shared instance that holds only the ConsentsRepository.
 */
@Singleton
class CheckIfConsentsSendUseCase(val consentsRepository: ConsentsRepository) {
    /** True once the consents were sent, so the app can go past the consents screen. */
    fun shouldSend(): Boolean = consentsRepository.isConsentsSent()
}
