/*
 * Sealed state of an operation for Compose. It is new, in progress with an optional current value
 * and total, succeeded with a value, or failed with ErrorDetails. Two accessors extract values,
 * and When dispatches each state to an optional composable slot.
 */
package com.garlaro.android.arch.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.garlaro.android.arch.domain.errors.ErrorDetails

@Stable
sealed class OperationState<T> {

    class InProgress<T>(
        val current: T?,
        val total: Number?
    ) : OperationState<T>()

    class New<T> : OperationState<T>()
    class Success<T>(val value: T) : OperationState<T>()
    class Error<T>(val errorDetails: ErrorDetails) : OperationState<T>()

    /**
     * Unlike successValue, this also yields the partial current value while the operation is in
     * progress.
     */
    val valueIfAvailable: T?
        get() = when (this) {
            is New -> null
            is InProgress -> current
            is Success<T> -> value
            is Error -> null
        }

    val successValue: T?
        get() = when (this) {
            is New -> null
            is InProgress -> null
            is Success<T> -> value
            is Error -> null
        }

    /**
     * Renders nothing when the slot for the current state is null, and each call runs exactly one
     * branch.
     */
    @Composable
    fun When(
        progressContent: (@Composable (current: T?, total: Number?) -> Unit)? = null,
        successContent: (@Composable (value: T) -> Unit)? = null,
        errorContent: (@Composable (errorDetails: ErrorDetails) -> Unit)? = null,
        newContent: (@Composable () -> Unit)? = null
    ) {
        when (this) {
            is Success -> {
                successContent?.invoke(this.value)
            }
            is Error -> {
                errorContent?.invoke(this.errorDetails)
            }
            is InProgress -> {
                progressContent?.invoke(this.current, this.total)
            }
            is New -> {
                newContent?.invoke()
            }
        }
    }
}
