/*
 * Gets the current Firebase Cloud Messaging token and wraps any failure in FirebaseErrorException.
 * Separately, it keeps the token last registered on the server in encrypted shared preferences.
 * Reads and writes of that stored token run on Dispatchers.IO inside one Mutex, so they never
 * overlap within this singleton.
 */
package com.garlaro.android.arch.data.firebase.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.domain.errors.exceptions.FirebaseErrorException
import com.garlaro.android.arch.domain.infrastructure.FirebaseMessagingTokenProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

@Singleton
internal class FirebaseMessagingTokenProviderImpl
@Inject
constructor(
    private val encryptedStorageProvider: EncryptedStorageProvider,
) : FirebaseMessagingTokenProvider {
    companion object {
        private const val PREF_FILENAME = "firebaseMessagingToken"
        private const val KEY_FIREBASE_MESSAGING_TOKEN = "firebaseMessagingTokenKey"
    }

    // Guards only the stored-token preference access, not getToken, which never takes it.
    private val mutex = Mutex()

    override suspend fun getToken(): String {
        try {
            // await suspends until the Firebase Task completes and rethrows its failure, which the
            // catch converts.
            val token = FirebaseMessaging.getInstance().token.await()

            return token
        } catch (e: Exception) {
            throw FirebaseErrorException(e)
        }
    }

    suspend fun getFirebaseTokenRegisteredOnServer(): String? =
        withContext(Dispatchers.IO) {
            // Returns null when no token has been stored yet under the key.
            mutex.withLock {
                encryptedStorageProvider
                    .createEncryptedSharedPreferences(PREF_FILENAME)
                    .getString(KEY_FIREBASE_MESSAGING_TOKEN, null)
            }
        }

    suspend fun setFirebaseTokenRegisteredOnServer(token: String) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // The first apply is Kotlin's scope function on the editor. The trailing apply()
                // is the SharedPreferences commit, which updates memory at once and writes to disk
                // asynchronously.
                encryptedStorageProvider
                    .createEncryptedSharedPreferences(PREF_FILENAME)
                    .edit()
                    .apply {
                        putString(KEY_FIREBASE_MESSAGING_TOKEN, token)
                    }.apply()
            }
        }
}
