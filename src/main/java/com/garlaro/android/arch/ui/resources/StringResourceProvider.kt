/*
 * Turns a StringResource into text through a Context: it tries the resource id first, then the
 * format string, and otherwise returns null.
 */
package com.garlaro.android.arch.ui.resources

import android.content.Context

class StringResourceProvider(
    private val context: Context
) {
    fun resolve(message: StringResource, vararg formatArgs: Any): String? {
        return when {
            message.resId != null -> context.getString(message.resId, *formatArgs)
            message.formatString != null -> String.format(message.formatString, *formatArgs)
            else -> null
        }
    }
}
