/*
 * Adds the API key, the logged-in user's auth cookie and client-hint headers to every main-API
 * request. The app version and user id are read again on each call, so logging in or out takes
 * effect on the next request without rebuilding the client.
 */
package pl.tallatix.data.network.di

import android.content.Context
import android.os.Build
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.tallatix.R
import pl.tallatix.domain.repositories.LoginRepository

internal class AuthHeadersInterceptor(
    private val apiModule: APIModule,
    private val context: Context,
    private val appInfoProvider: AppInfoProvider,
    private val loginRepository: LoginRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val versionName = appInfoProvider.getVersionName()
        val userId = loginRepository.getUserId()

        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request would be sent twice.
        builder.addHeader(HEADER_KEY, context.getString(R.string.tallatix_api_key))
        // An empty user id means no one is logged in, so the request goes out with no Cookie
        // header at all.
        if (userId.isNotEmpty()) {
            builder.addHeader(HEADER_COOKIE, AUTHORIZATION_COOKIE_PREFIX + userId)
        }
        // JsonContentTypeNetworkInterceptor later replaces this value, so only one Content-Type
        // reaches the server.
        builder.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON)
        builder.addHeader(HEADER_PLATFORM, PLATFORM_NAME)
        val osVersionRelease = Build.VERSION.RELEASE
        builder.addHeader(HEADER_PLATFORM_VERSION, osVersionRelease)
        // For example, version name 1.4.0 yields the value "Mobile App"; v="1.4.0".
        builder.addHeader(HEADER_FULL_VERSION, FULL_VERSION.format(versionName))

        return chain.proceed(builder.build())
    }

    private companion object {
        const val HEADER_KEY = "Authorization"

        const val HEADER_COOKIE = "Cookie"
        const val AUTHORIZATION_COOKIE_PREFIX = "authToken="

        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val CONTENT_TYPE_JSON = "application/json"

        const val HEADER_PLATFORM = "Sec-CH-UA-Platform"
        const val PLATFORM_NAME = "Android"
        const val HEADER_PLATFORM_VERSION = "Sec-CH-UA-Platform-Version"
        const val HEADER_FULL_VERSION = "Sec-CH-UA-Full-Version-List"

        private const val FULL_VERSION = "\"Mobile App\"; v=\"%s\""
    }
}
