/*
 * AppException holding a status code and description, joined as its message, e.g. 404 "Not Found"
 * gives "404 Not Found".
 */
package com.garlaro.android.arch.domain.errors.exceptions

/**
 * Represents an http communication error.
 */
class HttpCommunicationException(
        val statusCode : Int,
        val description : String?
) : AppException() {

    override val message: String
        get() = "$statusCode $description"

}
