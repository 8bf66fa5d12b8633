/*
 * Reads the stored login state and keeps push identity in step with it: a logged-in user is
 * identified, otherwise push is anonymized. invoke and execute both delegate to isLogged, so every
 * entry point has this side effect.
 */
package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.PushRepository

@Singleton
class CheckIfLoggedUseCase(
    private val loginRepository: LoginRepository,
    private val pushRepository: PushRepository,
) {
    fun isLogged(): Boolean {
        val isLoggedIn = loginRepository.isLoggedIn()

        if (isLoggedIn) {
            pushRepository.identifyCustomer()
        } else {
            pushRepository.anonymize()
        }

        return isLoggedIn
    }

    operator fun invoke(): Boolean = isLogged()
    fun execute(): Boolean = isLogged()
}
