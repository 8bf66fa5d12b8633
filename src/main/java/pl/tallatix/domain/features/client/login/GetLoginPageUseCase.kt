/*
 * Fetches login page content as a suspend call, returning ClientRepository.getLoginPage's result
 * without change.
 */
package pl.tallatix.domain.features.client.login

import pl.tallatix.domain.features.client.login.model.LoginPageData
import javax.inject.Singleton

import pl.tallatix.domain.repositories.ClientRepository

/**
 * Receives ClientRepository by injection.
 */
@Singleton
class GetLoginPageUseCase(private val clientRepository: ClientRepository) {
    suspend operator fun invoke(): LoginPageData = clientRepository.getLoginPage()
}
