/*
 * Passes a user data form to UserRepository.updateUserData when invoked; the return type is
 * inferred, so callers get whatever that call returns.
 */
package pl.tallatix.domain.features.client

import pl.tallatix.domain.features.client.model.UserDataForm
import javax.inject.Singleton

import pl.tallatix.domain.repositories.UserRepository

/**
 * Receives UserRepository by injection.
 */
@Singleton
class UpdateUserDataUseCase(val repository: UserRepository) {
    suspend operator fun invoke(form: UserDataForm) = repository.updateUserData(form)
}
