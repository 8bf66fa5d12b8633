/*
 * Stores a given string through LoginRepository.setAccessToken; invoke and execute are equivalent
 * entry points that pass the value through unchanged.
 */
package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection.
 */
@Singleton
class SaveLoginCallBackScreenUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(value: String) = loginRepository.setAccessToken(value)
    fun execute(value: String) = invoke(value)
}
