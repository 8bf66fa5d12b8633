/*
 * Logger implementation that forwards each exception to Timber at error priority under the given
 * tag.
 */
package com.garlaro.android.arch.app.logging

import com.garlaro.android.arch.domain.log.Logger

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LoggerImpl @Inject constructor() : Logger {
    override fun logError(
        tag: String?,
        e: Exception,
    ) {
        // toString() on a null tag produces the literal tag "null" rather than letting Timber
        // choose one.
        Timber
            .tag(tag.toString())
            .e(e)
    }
}
