package com.garlaro.android.arch.domain.errors

/**
 * What the UI shows of a failed operation: the exception, and the title and message that
 * [com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider] mapped for it.
 */
data class ErrorDetails(
    val cause: Exception,
    val title: String = "",
    val message: String = "",
) {
    val exception: Exception get() = cause
    val throwable: Exception get() = cause
    val error: Exception get() = cause
}
