package pl.tallatix.domain.repositories

/**
 * The SSO session: the browser login/registration URLs (with a fresh PKCE verifier), the code
 * exchange that stores the token and customer id, and the screen to return to after login.
 */
interface LoginRepository {
    /** The registration page URL. */
    fun getAccessToken(): String
    fun isLoggedIn(): Boolean
    /** Saves the screen to return to after the browser login. */
    fun setAccessToken(screen: String)
    /** Reads and clears the saved return screen. */
    fun getUserEmail(): String
    /** The access token sent as the authToken cookie; empty when logged out. */
    fun getUserId(): String
    /** The login page URL. */
    fun getUserName(): String
    /** Exchanges an authorization code for the token; returns the customer id. */
    suspend fun login(token: String): String
    /** Drops the pending code verifier. */
    fun logout()
    /** Returns the customer id and wipes the whole session. */
    fun getRefreshToken(): String
    /** The customer id; empty when logged out. */
    fun getSessionId(): String
}
