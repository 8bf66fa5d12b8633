package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.ClientRepository

/**
 * Receives ClientRepository by injection; declares no members of its own.
 */
@Singleton
class GetLoginPageUseCase(private val clientRepository: ClientRepository)
