package com.garlaro.android.arch.domain.infrastructure

/**
 * Provides information about biometric authentication method availability
 * Actual provider is OS platform dependent.
 */
interface BiometricAuthenticationHardware
