/*
 * AppException whose message comes straight from the caller and may be null.
 */
package com.garlaro.android.arch.domain.errors.exceptions

class InvalidServerResponseException(override val message : String?) : AppException()
