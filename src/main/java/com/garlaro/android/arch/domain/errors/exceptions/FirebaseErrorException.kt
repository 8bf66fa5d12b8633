/*
 * Wraps a caught exception as the cause of an AppException.
 */
package com.garlaro.android.arch.domain.errors.exceptions

class FirebaseErrorException(exception : Exception) : AppException(exception)
