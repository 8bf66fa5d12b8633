/*
 * Sets the Content-Type header on every affiliate request to text/plain, replacing any value
 * already present.
 */
package pl.tallatix.data.network.di

import okhttp3.Interceptor
import okhttp3.Response

internal class AffiliateRetrofitNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.header("Content-Type", "text/plain")
        return chain.proceed(builder.build())
    }
}
