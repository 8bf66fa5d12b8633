package pl.tallatix.domain.features.client

import javax.inject.Singleton

import pl.tallatix.domain.repositories.UserRepository

/**
 * Receives UserRepository by injection; declares no members of its own.
 */
@Singleton
class GetDeleteAccountInfoUseCase(private val userRepository: UserRepository)
