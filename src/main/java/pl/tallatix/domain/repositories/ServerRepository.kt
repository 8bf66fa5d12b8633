package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.server.model.Server

interface ServerRepository {
    val serverList: List<Server>
    /**
     * serverUrl is writable, while serverList is read-only.
     */
    var serverUrl: String
}
