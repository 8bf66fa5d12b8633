package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import pl.tallatix.domain.repositories.LoginRepository

/**
 * Receives LoginRepository by injection; declares no members of its own.
 */
@Singleton
class GetRegisterUrlUseCase(private val loginRepository: LoginRepository)
