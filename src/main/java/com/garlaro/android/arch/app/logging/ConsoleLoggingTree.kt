package com.garlaro.android.arch.app.logging

import timber.log.Timber

class ConsoleLoggingTree : Timber.DebugTree() {
    override fun c(
        tag: String?,
        message: String,
        t: Exception?,
    ) {
        // Every tag gets a "null_" prefix, so a null tag becomes "null_null".
        super.c("null_$tag", message, t)
    }
}
