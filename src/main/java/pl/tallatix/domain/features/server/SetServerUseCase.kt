/*
 * Stores a new backend URL through the repository; unlike its siblings it exposes saveUrl, not
 * invoke.
 */
package pl.tallatix.domain.features.server

import javax.inject.Singleton
import pl.tallatix.domain.repositories.ServerRepository

@Singleton
class SetServerUseCase(
    private val serverRepository: ServerRepository
) {
    fun saveUrl(url: String) = serverRepository.setServerUrl(url)
}
