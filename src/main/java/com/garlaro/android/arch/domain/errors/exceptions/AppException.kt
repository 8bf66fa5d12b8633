/*
 * Abstract base for the app's unchecked exceptions, optionally wrapping a cause.
 */
package com.garlaro.android.arch.domain.errors.exceptions

abstract class AppException(cause : Throwable? = null) : RuntimeException(cause)
