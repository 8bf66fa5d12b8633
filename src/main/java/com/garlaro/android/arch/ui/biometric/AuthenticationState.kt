package com.garlaro.android.arch.ui.biometric

/**
 * Where a biometric prompt stands; other system dialogs wait for one of these states.
 */
enum class AuthenticationState {
    Idle,
    Success,
}
