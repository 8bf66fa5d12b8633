/*
 * Wraps a flow of authentication states, by default a state flow starting at Idle, so callers can
 * react to each emission or wait for a settled state.
 */
package com.garlaro.android.arch.ui.biometric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class BiometricAuthenticationState(
    val authenticationState: Flow<AuthenticationState> = MutableStateFlow(AuthenticationState.Idle)
) {
    /**
     * With the default state flow, collection never completes on its own, so run it in a
     * cancellable coroutine.
     */
    suspend fun observe(action: (AuthenticationState) -> Unit) = authenticationState.collect { action(it) }

    // Suspends until the state becomes idle or successful.
    suspend fun waitUntilAuthenticated() {
        authenticationState.first { it == AuthenticationState.Idle || it == AuthenticationState.Success }
    }
}
