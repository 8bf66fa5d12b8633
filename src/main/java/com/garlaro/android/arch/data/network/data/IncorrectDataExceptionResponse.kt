/*
 * JSON body of a 400 or 404 error, whose optional title and message are passed straight into
 * IncorrectDataException.
 */
package com.garlaro.android.arch.data.network.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException

internal data class IncorrectDataExceptionResponse (
    @JsonProperty("title")
    private val title: String? = null,
    @JsonProperty("message")
    private val message: String? = null,
) {
    fun toIncorrectDataException() = IncorrectDataException(title, message)
}
