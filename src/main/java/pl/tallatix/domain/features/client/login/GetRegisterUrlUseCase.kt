package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection.
 */
@Singleton
class GetRegisterUrlUseCase(private val loginRepository: LoginRepository) {
    /** The SSO registration page URL, with a fresh code challenge. */
    operator fun invoke(): String = loginRepository.getAccessToken()
    fun execute(): String = invoke()
}
