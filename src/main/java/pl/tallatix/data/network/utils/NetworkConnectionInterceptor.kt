/*
 * Throws before a request is sent when the device has no usable network, so callers get a quick
 * offline error instead of a timeout.
 */
package pl.tallatix.data.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var hasInternetConnection = true
        // Offline means there is no active network, its capabilities cannot be read, or it has
        // none of the Wi-Fi, cellular, Ethernet or Bluetooth transports. Whether the network
        // actually reaches the internet is not checked.
        val activeNetwork = connectivityManager.activeNetwork

        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities == null || (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            ) {
                hasInternetConnection = false
            }
        } else {
            hasInternetConnection = false
        }

        if (!hasInternetConnection) {
            // The domain exception is wrapped in an IOException because OkHttp treats IOException
            // as an ordinary call failure. Callers find NetworkCommunicationException as its
            // cause.
            throw IOException(NetworkCommunicationException())
        }

        return chain.proceed(chain.request().newBuilder().build())
    }
}
