package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.server.model.Server

interface ServerRepository {
    val serverList: List<Server>
    /**
     * The chosen backend URL (ends with "/"); it can be changed, while serverList is read-only.
     */
    fun getServerUrl(): String
    fun setServerUrl(value: String)
    /**
     * Once a server URL has been stored, a fixed host's URL moves onto that server, keeping its
     * path; otherwise the URL comes back unchanged. The login and affiliate hosts follow the
     * chosen server this way.
     */
    fun withStoredServer(url: String): String
}
