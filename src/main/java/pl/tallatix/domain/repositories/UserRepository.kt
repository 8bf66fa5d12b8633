/*
 * Declares the profile calls: loading and updating the user's data and fetching the
 * account-deletion info, the three fetches being suspend calls.
 */
package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.client.model.DeleteAccountInfo
import pl.tallatix.domain.features.client.model.UserData
import pl.tallatix.domain.features.client.model.UserDataForm

interface UserRepository {
    suspend fun getUserData(): UserData
    suspend fun updateUserData(form: UserDataForm)
    suspend fun getDeleteAccountInfo(): DeleteAccountInfo
    /**
     * Synchronous; drops the cached profile that updateUserData patches.
     */
    fun clearUserData()
}
