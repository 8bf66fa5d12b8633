package com.garlaro.android.arch.domain.errors.exceptions

/**
 * Represents application error returned by the server
 */
class ServerException(override val message: String?) : AppException()
