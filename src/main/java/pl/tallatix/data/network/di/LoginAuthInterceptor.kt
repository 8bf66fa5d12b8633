/*
 * Adds the API key string resource as the Authorization header on each verify-token request.
 * Unlike AuthHeadersInterceptor, it sends no cookie, content type or client hints. addHeader
 * appends, so an existing Authorization header is not replaced.
 */
package pl.tallatix.data.network.di

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import pl.tallatix.R

internal class LoginAuthInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader(HEADER_KEY, context.getString(R.string.tallatix_api_key))

        return chain.proceed(builder.build())
    }

    private companion object {
        const val HEADER_KEY = "Authorization"
    }
}
