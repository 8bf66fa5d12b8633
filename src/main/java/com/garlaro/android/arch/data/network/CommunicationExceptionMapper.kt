/*
 * Turns any exception thrown by a suspending network call into one of the app's domain exceptions.
 * Callers run their call through withErrorMapper, either as an extension on
 * CommunicationExceptionMapper or through the top-level overload that takes the mapper as an
 * argument. The mapper supplies the logger, the log tag and the ObjectMapper used to read error
 * bodies. Cancellation passes through untouched. Every other exception is logged, then sorted by
 * its type and, for Retrofit HTTP errors, by status code, and only exceptions that no branch
 * recognises are sent to Sentry and Crashlytics.
 */
package com.garlaro.android.arch.data.network

import com.fasterxml.jackson.core.JacksonException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.garlaro.android.arch.data.network.data.IncorrectDataExceptionResponse
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.domain.errors.exceptions.InvalidServerResponseException
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.ServerException
import com.garlaro.android.arch.domain.errors.exceptions.ServerTimeout
import com.garlaro.android.arch.domain.errors.exceptions.UnknownException
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import com.garlaro.android.arch.domain.log.Logger
import io.sentry.Sentry
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class CommunicationExceptionMapper(
    val logger: Logger,
    val objectMapper: ObjectMapper,
) {
    val tag = "CommunicationExceptionMapper"

    companion object
}

/**
 * The same, with the mapper passed as an argument.
 */
@JvmName("withErrorMapperOf")
suspend fun <T> withErrorMapper(mapper: CommunicationExceptionMapper, function: suspend () -> T): T = mapper.withErrorMapper(function)

/**
 * Returns the call's result unchanged on success; on failure it always throws, never returns.
 */
suspend fun <T> CommunicationExceptionMapper.withErrorMapper(function: suspend () -> T): T {
    return try {
        function()
    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so without this branch coroutine
        // cancellation would be logged and wrapped as UnknownException.
        throw e
    } catch (e: Exception) {
        // Logs every non-cancellation failure before mapping, including failures that are already
        // domain exceptions.
        logger.logError(tag, e)
        throw when (e) {
            is JacksonException -> {
                InvalidServerResponseException(e.message)
            }
            is HttpException -> {
                val httpCode = e.code()
                when {
                    httpCode == 401 -> {
                        val request = e.response()?.raw()?.request
                        val url = request?.url?.toString()
                        val errorMessage = e.response()?.raw()?.message
                        // Masks credential headers before the request is written to the crash log,
                        // for example "Authorization = ***,Accept = application/json".
                        val headers = request?.headers?.joinToString(",") { (name, value) ->
                            val shownValue = if (
                                name.equals("Authorization", ignoreCase = true) ||
                                name.equals("Proxy-Authorization", ignoreCase = true) ||
                                name.equals("Cookie", ignoreCase = true)
                            ) {
                                "***"
                            } else {
                                value
                            }
                            "$name = $shownValue"
                        }
                        val errorLog = "$httpCode $url Message: $errorMessage, Headers: $headers"
                        // Only the 401 branch leaves a Crashlytics breadcrumb, carrying the URL,
                        // the status message and the masked headers.
                        com.google.firebase.ktx.Firebase.crashlytics.log(errorLog)
                        UserNotLoggedInException()
                    }
                    // Any 5xx code, such as 503, becomes ServerException with the HTTP status
                    // message.
                    httpCode in 500..599 -> {
                        ServerException(e.response()?.raw()?.message)
                    }
                    // 400 and 404 bodies are expected to carry a JSON title and message.
                    httpCode == 400 || httpCode == 404 -> {
                        try {
                            val incorrectDataExceptionResponse = objectMapper.readValue(
                                e.response()?.errorBody()?.string(),
                                IncorrectDataExceptionResponse::class.java)

                            incorrectDataExceptionResponse.toIncorrectDataException()
                        } catch (ex: Exception) {
                            // If the body is missing or cannot be parsed, the result is still an
                            // IncorrectDataException, with no details.
                            IncorrectDataException(null, null)
                        }
                    }
                    else -> {
                        // Any other code, such as 403, keeps its number and request URL.
                        HttpCommunicationException(httpCode, e.response()?.raw()?.request?.url?.toString())
                    }
                }
            }
            is HttpCommunicationException -> {
                // Exceptions that are already mapped are rethrown as they are.
                e
            }
            is SocketTimeoutException -> {
                ServerTimeout()
            }
            is UnknownHostException -> {
                ServerException(null)
            }
            is ConnectException -> {
                NetworkCommunicationException(e)
            }
            else -> {
                // This is well disguised NetworkCommunicationException
                if (e is IOException && e.cause is NetworkCommunicationException) {
                    e.cause as NetworkCommunicationException
                } else {
                    // Only unrecognised failures reach external error reporting.
                    Sentry.captureException(e)
                    com.google.firebase.ktx.Firebase.crashlytics.recordException(e)
                    UnknownException(e)
                }
            }
        }
    }
}
