/*
 * Reads the currently chosen backend URL from the server repository on each invocation.
 */
package pl.tallatix.domain.features.server

import javax.inject.Singleton
import pl.tallatix.domain.repositories.ServerRepository

@Singleton
class GetServerUseCase(
    private val serverRepository: ServerRepository
) {
    operator fun invoke(): String = serverRepository.getServerUrl()
}
