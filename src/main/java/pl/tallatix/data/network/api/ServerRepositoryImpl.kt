/*
 * Stores a chosen server base URL in encrypted preferences and reads the list of available servers
 * from Firebase Remote Config. Each accessor opens the preferences again, so a value written by
 * setServerUrl is seen by the next read.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.tallatix.data.network.api.model.ServerListRemoteConfig
import pl.tallatix.domain.features.server.model.Server
import pl.tallatix.domain.repositories.ServerRepository

@Singleton
class ServerRepositoryImpl(
    private val objectMapper: ObjectMapper,
    private val storageProvider: EncryptedStorageProvider
) : ServerRepository {

    override fun getServerUrl(): String {
            val sharedPref = storageProvider.createEncryptedSharedPreferences(CRYPTO_FILE_NAME)
            // The elvis fallback also covers a null returned by getString.
            return sharedPref.getString(SERVER_ENDPOINT_KEY, "https://server.example/") ?: "https://server.example/"
        }

    override fun setServerUrl(value: String) {
            with(storageProvider.createEncryptedSharedPreferences(CRYPTO_FILE_NAME).edit()) {
                putString(SERVER_ENDPOINT_KEY, value)
                apply()
            }
        }

    override fun withStoredServer(url: String): String =
        storageProvider.createEncryptedSharedPreferences(CRYPTO_FILE_NAME).getString(SERVER_ENDPOINT_KEY, null)
            ?.let { it + url.toHttpUrl().encodedPath.removePrefix("/") } ?: url

    override val serverList: List<Server>
        get() {
            // Any read or parse failure of the config JSON yields an empty list instead of an
            // exception.
            return try {
                objectMapper.readValue(
                    Firebase.remoteConfig.getString(SERVER_LIST_KEY),
                    ServerListRemoteConfig::class.java
                ).data.map {
                    Server(
                        name = it.name,
                        url = it.url
                    )
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    companion object {
        private const val CRYPTO_FILE_NAME = "DEV_URL"
        private const val SERVER_ENDPOINT_KEY = "URL"
        private const val SERVER_LIST_KEY = "server_list"
    }
}
