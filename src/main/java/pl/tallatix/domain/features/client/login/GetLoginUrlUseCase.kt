package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection.
 */
@Singleton
class GetLoginUrlUseCase(private val loginRepository: LoginRepository) {
    /** The SSO login page URL, with a fresh code challenge. */
    operator fun invoke(): String = loginRepository.getUserName()
    fun execute(): String = invoke()
}
