/*
 * Signs the user out by resetting per-user state across several repositories and returns a string
 * read from the login repository. The search config is reset first, then the panel logs out and
 * user data is cleared. After that the string is read, push is anonymized, and favorites reload
 * last. Each step is a sequential call, so a failure stops the remaining steps.
 */
package pl.tallatix.domain.features.client.logout

import javax.inject.Singleton

import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.domain.repositories.CustomerPanelRepository
import pl.tallatix.domain.repositories.FavoritesRepository
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.PushRepository
import pl.tallatix.domain.repositories.SearchRepository
import pl.tallatix.domain.repositories.UserRepository

@Singleton
class LogoutUseCase(
    private val customerPanelRepository: CustomerPanelRepository,
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val favoritesRepository: FavoritesRepository,
    private val searchRepository: SearchRepository,
    private val pushRepository: PushRepository,
) {
    suspend operator fun invoke(): String {
        // A default SearchConfig overwrites any saved search settings.
        searchRepository.saveSearchConfig(SearchConfig())
        customerPanelRepository.logout()
        userRepository.clearUserData()

        val logoutUrl = loginRepository.getRefreshToken()

        pushRepository.anonymize()

        favoritesRepository.reload()
        return logoutUrl
    }
}
