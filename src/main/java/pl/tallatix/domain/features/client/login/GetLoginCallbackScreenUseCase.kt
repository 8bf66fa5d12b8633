package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection.
 */
@Singleton
class GetLoginCallbackScreenUseCase(private val loginRepository: LoginRepository) {
    /** The screen saved before the browser login; reading it clears it. */
    operator fun invoke(): String = loginRepository.getUserEmail()
}
