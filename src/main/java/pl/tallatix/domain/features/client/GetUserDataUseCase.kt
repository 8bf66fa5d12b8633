/*
 * Lets callers fetch user data by invoking the instance, which forwards to
 * UserRepository.getUserData and returns its result unchanged.
 */
package pl.tallatix.domain.features.client

import pl.tallatix.domain.features.client.model.UserData
import javax.inject.Singleton

import pl.tallatix.domain.repositories.UserRepository

/**
 * Receives UserRepository by injection.
 */
@Singleton
class GetUserDataUseCase(val repository: UserRepository) {
    suspend operator fun invoke(): UserData = repository.getUserData()
}
