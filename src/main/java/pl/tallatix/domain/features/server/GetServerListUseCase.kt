/*
 * Returns the repository's server list property as is; the list is read on every call, not stored
 * here.
 */
package pl.tallatix.domain.features.server

import pl.tallatix.domain.features.server.model.Server
import javax.inject.Singleton
import pl.tallatix.domain.repositories.ServerRepository

@Singleton
class GetServerListUseCase(
    private val serverRepository: ServerRepository
) {
    operator fun invoke(): List<Server> = serverRepository.serverList
}
