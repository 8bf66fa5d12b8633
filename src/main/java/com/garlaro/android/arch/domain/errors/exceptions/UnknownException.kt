package com.garlaro.android.arch.domain.errors.exceptions

/**
 * Represents unexpected exception e.g. programmers error.
 */
class UnknownException(exception : Exception) : AppException(exception)
