/*
 * Sink for errors, each with an optional title and its exception.
 */
package com.garlaro.android.arch.domain.log

interface Logger {
    fun logError(title: String?, exception: Exception)
}
