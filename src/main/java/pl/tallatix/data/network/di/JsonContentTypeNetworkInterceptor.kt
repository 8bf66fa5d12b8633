/*
 * On every main-API request, replaces the Content-Type header with application/json at the network
 * level. The body's own media type is left unchanged.
 */
package pl.tallatix.data.network.di

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class JsonContentTypeNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        builder.header("Content-Type", "application/json")
        return chain.proceed(builder.build())
    }
}
