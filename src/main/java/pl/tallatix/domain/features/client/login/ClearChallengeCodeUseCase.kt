/*
 * Invoking it calls LoginRepository.logout and returns that call's result, touching no other
 * repository.
 */
package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection.
 */
@Singleton
class ClearChallengeCodeUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke() = loginRepository.logout()
}
