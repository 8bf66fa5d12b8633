/*
 * Timber debug tree that prefixes each tag with "null_", so a null tag logs as "null_null".
 */
package com.garlaro.android.arch.app.logging

import timber.log.Timber

class ConsoleLoggingTree : Timber.DebugTree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        super.log(priority, "null_$tag", message, t)
    }
}
