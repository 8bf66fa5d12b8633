/*
 * Switches the Dorsalin SDK between an anonymous customer and one identified by the login session
 * id, and stores which state was last applied. Each call launches on the injected scope and runs
 * under one shared mutex, so the read, check and write of the encrypted-preferences flag never
 * interleave between calls. anonymize acts only when the flag is false and then sets it.
 * identifyCustomer acts only when the flag is true and then clears it, so on a fresh install
 * identify does nothing until anonymize has run once.
 */
package pl.tallatix.data.network.api

import androidx.core.content.edit
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.domain.infrastructure.FirebaseMessagingTokenProvider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.PushRepository

@Singleton
class PushRepositoryImpl(
    private val prefsProvider: EncryptedStorageProvider,
    private val firebaseTokenProvider: FirebaseMessagingTokenProvider,
    private val loginRepository: LoginRepository,
    private val scope: CoroutineScope
) : PushRepository {

    private val mutex = Mutex()

    override fun anonymize() {
        scope.launch {
            mutex.withLock {
                val prefs = prefsProvider.createEncryptedSharedPreferences(PREFS_NAME)
                val alreadyAnonymized = prefs.getBoolean(KEY_ANONYMIZED, false)
                if (!alreadyAnonymized) {
                    Dorsalin.anonymize()
                    // A failure to fetch or track the token does not block marking the customer as anonymized
                    runCatching {
                        Dorsalin.trackPushToken(firebaseTokenProvider.getToken())
                    }
                    // Written only after Dorsalin.anonymize returns, so if that throws, the next
                    // call tries again.
                    prefs.edit { putBoolean(KEY_ANONYMIZED, true) }
                }
            }
        }
    }

    override fun identifyCustomer() {
        scope.launch {
            mutex.withLock {
                val prefs = prefsProvider.createEncryptedSharedPreferences(PREFS_NAME)
                if (prefs.getBoolean(KEY_ANONYMIZED, false)) {
                    // The flag is cleared before the token is fetched. This re-arms the next
                    // anonymize call, and a repeated identify call returns without another SDK
                    // call.
                    prefs.edit { putBoolean(KEY_ANONYMIZED, false) }
                    // If the token cannot be fetched, the customer is still identified, with an
                    // empty push-token property.
                    val pushToken: String = try {
                        firebaseTokenProvider.getToken()
                    } catch (e: Exception) {
                        ""
                    }
                    Dorsalin.identifyCustomer(
                        customerIds = CustomerIds(hashMapOf("customerId" to loginRepository.getSessionId())),
                        properties = PropertiesList(hashMapOf(PROPERTIES_PUSH_TOKEN to pushToken))
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Property key under which the Firebase messaging token is sent along with the identified
         * customer.
         */
        const val PROPERTIES_PUSH_TOKEN = "google_push_notification_id"
        const val PREFS_NAME = "push_dorsalin"
        const val KEY_ANONYMIZED = "DORSALIN_ANONYMIZED"
    }
}
