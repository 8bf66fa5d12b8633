/*
 * Keeps one biometric authentication callback that overrides nothing, so each event gets the base
 * class's handling.
 */
package com.garlaro.android.arch.ui.biometric

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BiometricAuthenticationPromptManager {
    private val biometricPrompt = object : BiometricPrompt.AuthenticationCallback() {}
}
