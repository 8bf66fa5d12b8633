/*
 * Exposes delete-account information as a suspend use case: invoking the instance awaits
 * UserRepository.getDeleteAccountInfo and returns its result unchanged.
 */
package pl.tallatix.domain.features.client

import pl.tallatix.domain.features.client.model.DeleteAccountInfo
import javax.inject.Singleton

import pl.tallatix.domain.repositories.UserRepository

/**
 * Receives UserRepository by injection.
 */
@Singleton
class GetDeleteAccountInfoUseCase(val repository: UserRepository) {
    suspend operator fun invoke(): DeleteAccountInfo = repository.getDeleteAccountInfo()
}
