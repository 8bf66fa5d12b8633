/*
 * Stores consent choices as booleans in encrypted shared preferences, keyed by each consent's id,
 * plus a flag telling that they were sent. Each method opens the preferences through the storage
 * provider on every call; nothing is cached here.
 */
package pl.tallatix.data.network.api

import androidx.core.content.edit
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import javax.inject.Singleton
import pl.tallatix.domain.features.consents.model.AnalyticsConsent
import pl.tallatix.domain.repositories.ConsentsRepository

/**
 * Keeps the consent choices in encrypted preferences: one flag per consent and one telling that
 * they were sent.
 */
@Singleton
class ConsentsRepositoryImpl(
    private val storageProvider: EncryptedStorageProvider,
) : ConsentsRepository {

    override fun isConsentsSent(): Boolean =
        storageProvider.createEncryptedSharedPreferences(PREFS_NAME).getBoolean(KEY_SENT, false)

    // A consent never chosen counts as not given.
    override fun getConsents(): Map<AnalyticsConsent, Boolean> {
        val prefs = storageProvider.createEncryptedSharedPreferences(PREFS_NAME)
        // Only the consents listed in CONSENTS are read, so the map always has both entries.
        return CONSENTS.associateWith { prefs.getBoolean(it.id, false) }
    }

    override fun setConsents(consents: Map<AnalyticsConsent, Boolean>) {
        // The edit block applies all puts together when it ends. Every consent in the map is
        // written, even one missing from CONSENTS. The sent flag is set even when the map is
        // empty.
        storageProvider.createEncryptedSharedPreferences(PREFS_NAME).edit {
            consents.forEach { (consent, given) -> putBoolean(consent.id, given) }
            putBoolean(KEY_SENT, true)
        }
    }

    private companion object {
        const val PREFS_NAME = "consents"
        const val KEY_SENT = "CONSENTS_SENT"

        val CONSENTS = listOf(
            AnalyticsConsent(
                id = "analytics",
                name = "Analityka",
                description = "Pozwala nam mierzyć, jak korzystasz z aplikacji, i ulepszać ją.",
            ),
            AnalyticsConsent(
                id = "marketing",
                name = "Marketing",
                description = "Pozwala dopasować do Ciebie oferty i powiadomienia.",
            ),
        )
    }
}
