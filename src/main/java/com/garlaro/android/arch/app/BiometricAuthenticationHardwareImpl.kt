/*
 * Singleton-scoped implementation of BiometricAuthenticationHardware that adds no members of its
 * own.
 */
package com.garlaro.android.arch.app

import com.garlaro.android.arch.domain.infrastructure.BiometricAuthenticationHardware
import javax.inject.Singleton

@Singleton
public class BiometricAuthenticationHardwareImpl() : BiometricAuthenticationHardware
