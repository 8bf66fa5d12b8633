/*
 * Serves user data through the customer panel service, running each remote call inside
 * withErrorMapper with the injected mapper and keeping the last fetched UserData in memory.
 * getUserData fills that cache, updateUserData patches it after sending the form, and
 * clearUserData empties it.
 */
package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import pl.tallatix.data.network.api.model.toUserDataRequest
import pl.tallatix.data.network.api.service.CustomerPanelService
import pl.tallatix.domain.features.client.model.UserData
import pl.tallatix.domain.features.client.model.UserDataForm
import pl.tallatix.domain.repositories.UserRepository
import javax.inject.Singleton

@Singleton
class UserRepositoryImpl(
    private val customerPanelService: CustomerPanelService,
    private val exceptionMapper: CommunicationExceptionMapper,
) : UserRepository {

    /**
     * Null until getUserData succeeds, and again after clearUserData.
     */
    private var userData: UserData? = null

    override suspend fun updateUserData(form: UserDataForm): Unit = withErrorMapper(exceptionMapper) {
        customerPanelService.updateUserData(form.toUserDataRequest())
        // Reached only if the request above did not throw; with nothing cached it is skipped,
        // otherwise it mutates the instance getUserData returned, so anyone holding it sees the
        // new values.
        userData?.apply {
            this.birthDate = form.birthDay
            this.email = form.email
            this.firstName = form.firstName
            this.lastName = form.lastName
            this.phone = form.phone
            this.phonePrefix = form.phonePrefix
        }
    }

    override suspend fun getDeleteAccountInfo() = withErrorMapper(exceptionMapper) {
        customerPanelService.getCloseAccountInfo().toDeleteAccountInfo()
    }

    override suspend fun getUserData() = withErrorMapper(exceptionMapper) {
        // apply returns the same object it caches, so callers and the cache share one instance.
        customerPanelService.getUserData().toUserData().apply {
            userData = this
        }
    }

    override fun clearUserData() {
        userData = null
    }
}
