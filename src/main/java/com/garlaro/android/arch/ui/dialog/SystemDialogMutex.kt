/*
 * Marked @Singleton so the injector scopes one instance, letting dialog code share the same
 * BiometricAuthenticationState.
 */
package com.garlaro.android.arch.ui.dialog

import androidx.compose.runtime.internal.StabilityInferred

import com.garlaro.android.arch.ui.biometric.BiometricAuthenticationState

import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class SystemDialogMutex(val biometricAuthenticationState: BiometricAuthenticationState)
