/*
 * Dagger factory with no dependencies that returns a new BiometricAuthenticationState on each
 * get(), so two calls never share one state object; InstanceHolder is empty.
 */
package com.garlaro.android.arch.ui.biometric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiometricAuthenticationState_Factory implements Factory<BiometricAuthenticationState> {
  @Override
  public BiometricAuthenticationState get() {
    return new BiometricAuthenticationState();
  }

  public static final class InstanceHolder {
  }
}
