/*
 * Exchanges an authorization code for a login result, then resets per-user state before returning
 * that result. The login and the follow-up calls all run in the injected external scope's
 * coroutine context. Once login succeeds, the customer is identified for push, favorites are
 * cleared and the customer panel cache is dropped, in that order.
 */
package pl.tallatix.domain.features.client.login

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import pl.tallatix.domain.repositories.CustomerPanelRepository
import pl.tallatix.domain.repositories.FavoritesRepository
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.PushRepository

@Singleton
class CheckAuthCodeUseCase(
    private val loginRepository: LoginRepository,
    private val favoritesRepository: FavoritesRepository,
    private val customerPanelRepository: CustomerPanelRepository,
    private val externalScope: CoroutineScope,
    private val pushRepository: PushRepository,
) {
    suspend operator fun invoke(authCode: String): String {
        return withContext(externalScope.coroutineContext) {
            // If login throws, the also block never runs, so no state is identified or cleared.
            loginRepository.login(authCode).also {
                pushRepository.identifyCustomer()
                favoritesRepository.clearFavorites()
                customerPanelRepository.clearCache()
            }
        }
    }

    suspend fun execute(authCode: String): String = invoke(authCode)
}
