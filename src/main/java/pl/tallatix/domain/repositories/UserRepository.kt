package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.client.model.UserDataForm

interface UserRepository {
    suspend fun fetchUserData(): Result<Unit>
    suspend fun updateUserData(data: UserDataForm): Result<Unit>
    suspend fun deleteUser(): Result<Unit>
    /**
     * Synchronous and returns no Result, unlike the suspending deleteUser.
     */
    fun clearUserData()
}
