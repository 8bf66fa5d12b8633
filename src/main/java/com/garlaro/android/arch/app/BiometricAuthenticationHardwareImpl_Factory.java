/*
 * Dagger Factory typed to BiometricAuthenticationHardwareImpl. It keeps no state, takes no
 * constructor arguments and carries Dagger's scope and qualifier metadata annotations.
 */
package com.garlaro.android.arch.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiometricAuthenticationHardwareImpl_Factory implements Factory<BiometricAuthenticationHardwareImpl> {
  @Override
  public BiometricAuthenticationHardwareImpl get() {
    throw null;
  }
}
