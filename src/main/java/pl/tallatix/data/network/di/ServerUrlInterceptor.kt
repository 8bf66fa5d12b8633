/*
 * In test builds, points each main-API request at the currently stored server. On every call it
 * reads the server URL and, if OkHttp can parse it, swaps in that scheme and host while keeping
 * the request's path and query.
 */
package pl.tallatix.data.network.di

import java.net.URISyntaxException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import pl.tallatix.domain.repositories.ServerRepository

internal class ServerUrlInterceptor(
    private val serverRepository: ServerRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val serverUrl = serverRepository.getServerUrl()
        val newUrl: HttpUrl? = serverUrl.toHttpUrlOrNull()

        var request = chain.request()

        if (newUrl != null) {
            val builder: HttpUrl? = try {
                request.url.newBuilder()
                    .scheme(newUrl.scheme)
                    .host(newUrl.toUrl().toURI().host)
                    .build()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                null
            }

            request = request.newBuilder()
                .url(builder!!)
                .build()
        }

        return chain.proceed(request)
    }
}
