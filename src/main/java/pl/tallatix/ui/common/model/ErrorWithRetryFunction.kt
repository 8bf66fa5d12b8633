/*
 * Bundles an error with a retry callback, plus ignore flags, a key and an optional dismiss handler
 * for the UI layer.
 */
package pl.tallatix.ui.common.model

import com.garlaro.android.arch.domain.errors.ErrorDetails

data class ErrorWithRetryFunction(
    val error: ErrorDetails,
    val ignored: Boolean,
    val ignorable: Boolean,
    val key: String,
    val onRetryClick: () -> Unit,
    val onDismiss: (() -> Unit)?
) {
    /**
     * Delegates to the defaulted constructor with ignorable false and an empty key.
     */
    constructor(error: ErrorDetails, onRetryClick: () -> Unit) :
        this(error, false, "", onRetryClick)

    // Secondary form is never marked as ignored and has no dismiss handler
    constructor(
        error: ErrorDetails,
        ignorable: Boolean = false,
        key: String = "",
        onRetryClick: () -> Unit
    ) : this(error, false, ignorable, key, onRetryClick, null)
}
