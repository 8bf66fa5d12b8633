/*
 * Both calls GET the base URL itself. verifyToken adds the authorization code and verifier as
 * headers, while fetchVerifyToken sets no headers here.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.VerifyTokenResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface LoginService {

    @GET(".")
    suspend fun verifyToken(
        @Header("authorization-code") authCode: String,
        @Header("code-verify") verifyCode: String,
    ): VerifyTokenResponse

    @GET(".")
    suspend fun fetchVerifyToken(): VerifyTokenResponse
}
