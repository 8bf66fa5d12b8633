/*
 * Keeps login state in encrypted shared preferences: the "1_login" store holds the access token,
 * the customer id and a pending verifier, and the "callback_screen" store holds one screen name.
 * Building an auth URL creates and stores a fresh verifier and puts its hash into the URL. When
 * loginParams.withHeaders is set, login sends that stored verifier with the token, so a URL must
 * be built first. The other methods read these stored values, and getRefreshToken wipes the
 * "1_login" store.
 */
package pl.tallatix.data.network.api

import android.content.Context
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.inject.Singleton
import pl.tallatix.R
import pl.tallatix.data.network.api.model.LoginParams
import pl.tallatix.data.network.api.service.LoginService
import pl.tallatix.domain.repositories.LoginRepository

@Singleton
class LoginRepositoryImpl(
    private val context: Context,
    private val prefsProvider: EncryptedStorageProvider,
    private val loginService: LoginService,
    private val loginParams: LoginParams,
    private val exceptionMapper: CommunicationExceptionMapper,
) : LoginRepository {

    override fun getAccessToken(): String {
        // Each call replaces any verifier already stored, so only the most recently built URL
        // matches what login later sends.
        val codeChallenge = generateCodeVerifier()
        return context.getString(
            R.string.auth_url,
            codeChallenge,
            "registration",
        )
    }

    override fun isLoggedIn(): Boolean {
        val prefsWithLogin = prefsProvider.createEncryptedSharedPreferences("1_login")
        val token = prefsWithLogin.getString("ACCESS_TOKEN", "")
        val isLogIn = token.isNullOrEmpty().not()
        return if (isLogIn) {
            // A token without a stored customer id is treated as a broken session and cleared
            if (getSessionId().isEmpty()) {
                // Called only for its side effect of clearing every "1_login" key, including the
                // access token; the returned id is discarded.
                getRefreshToken()
                return false
            } else {
                isLogIn
            }
        } else {
            isLogIn
        }
    }

    override fun setAccessToken(screen: String) {
        val prefsWithMail = prefsProvider.createEncryptedSharedPreferences("callback_screen")
        prefsWithMail.edit().apply {
            putString("callback_screen", screen)
        }.apply()
    }

    override fun getUserEmail(): String {
        val prefsWithMail = prefsProvider.createEncryptedSharedPreferences("callback_screen")
        // A null read becomes "", so callers always get a string.
        val screen = prefsWithMail.getString("callback_screen", "") ?: ""
        // Cleared right after reading, so the stored screen is handed out once and a second call
        // returns "".
        prefsProvider.createEncryptedSharedPreferences("callback_screen").edit().clear().apply()
        return screen
    }

    override fun getUserId(): String {
        val prefsWithLogin = prefsProvider.createEncryptedSharedPreferences("1_login").getString(
            "ACCESS_TOKEN", "",
        ) ?: ""
        return prefsWithLogin
    }

    override fun getUserName(): String {
        val codeChallenge = generateCodeVerifier()
        return context.getString(
            R.string.auth_url,
            codeChallenge,
            "select_account",
        )
    }

    override suspend fun login(token: String): String {
        // Failures inside the block are turned into app exceptions by exceptionMapper.
        return exceptionMapper.withErrorMapper {
            val response = if (loginParams.withHeaders.not()) {
                loginService.fetchVerifyToken()
            } else {
                val key = "CODE_CHALLENGE_KEY"
                val challengeKey = prefsProvider.createEncryptedSharedPreferences("1_login")
                    .getString(key, "") ?: throw UserNotLoggedInException()
                // The verifier sent here is the Base64 value saved by generateCodeVerifier, not
                // the hex hash placed in the URL.
                loginService.verifyToken(token, challengeKey)
            }
            val accessToken = response.authorizationToken
            val customerId = response.customerId
            prefsProvider.createEncryptedSharedPreferences("1_login").edit().apply {
                putString("ACCESS_TOKEN", accessToken)
                putString("CUSTOMER_ID", customerId)
            }.apply()
            // Only the verifier is removed here, after the token and customer id are saved, so
            // each verifier serves one exchange.
            logout()
            response.customerId
        }
    }

    override fun logout() {
        prefsProvider.createEncryptedSharedPreferences("1_login").edit().apply {
            remove("CODE_CHALLENGE_KEY")
        }.apply()
    }

    override fun getRefreshToken(): String {
        return (
            prefsProvider.createEncryptedSharedPreferences("1_login").getString(
                "CUSTOMER_ID", "",
            ) ?: ""
            )
            .also {
                // Clearing runs after the id has been read, and it removes the access token too,
                // so isLoggedIn returns false afterwards.
                prefsProvider.createEncryptedSharedPreferences("1_login").edit().clear().apply()
            }
    }

    override fun getSessionId(): String {
        return prefsProvider.createEncryptedSharedPreferences("1_login").getString(
            "CUSTOMER_ID", "",
        ) ?: ""
    }

    // Stores a random verifier and returns the hex-encoded SHA-256 of it
    fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(REQUIRED_ENTROPY_BYTE_SIZE)
        secureRandom.nextBytes(bytes)
        // 32 random bytes give a 44-character Base64 string, and this string is what is stored and
        // later hashed.
        val value = Base64.getEncoder().encodeToString(bytes)
        prefsProvider.createEncryptedSharedPreferences("1_login").edit().apply {
            putString(
                "CODE_CHALLENGE_KEY",
                value,
            )
        }.apply()
        val bytesMD5 = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
        val hexString = StringBuilder()
        for (i in bytesMD5.indices) {
            // "%02x" pads every byte to two hex digits, and negative bytes print unsigned, so the
            // 32-byte digest becomes 64 characters.
            hexString.append(String.format("%02x", bytesMD5[i]))
        }
        return hexString.toString()
    }

    companion object {
        private const val REQUIRED_ENTROPY_BYTE_SIZE = 32
    }
}
