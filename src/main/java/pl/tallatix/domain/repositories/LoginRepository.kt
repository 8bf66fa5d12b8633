package pl.tallatix.domain.repositories

interface LoginRepository {
    suspend fun login(token: String): Result<Unit>
    fun logout()
    fun isLoggedIn(): Boolean
    /**
     * accessToken is the only writable credential; refreshToken and the identity fields are
     * read-only.
     */
    var accessToken: String
    val refreshToken: String
    val sessionId: String
    val userId: String
    val userEmail: String
    val userName: String
}
