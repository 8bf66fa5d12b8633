/*
 * Drops Sentry events whose OkHttp hint holds a 404 response to a URL containing "/check"; every
 * other event is sent unchanged.
 */
package pl.tallatix.data.network.utils

import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import okhttp3.Request
import okhttp3.Response

object SentryBeforeEventCallback : SentryOptions.BeforeSendCallback {

    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        val request = hint.getAs("okHttp:request", Request::class.java)
        val response = hint.getAs("okHttp:response", Response::class.java)

        // With no request in the hint, url is null and becomes the text "null", so the event is
        // kept.
        val url = request?.url?.toUri()

        return if (
            "$url".contains("/check") &&
            response != null &&
            response.code == 404
        ) {
            null
        } else {
            event
        }
    }
}
