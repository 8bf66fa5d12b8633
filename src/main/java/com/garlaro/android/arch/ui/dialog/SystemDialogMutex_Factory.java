/*
 * Dagger factory that builds a SystemDialogMutex on each get() call, taking a
 * BiometricAuthenticationState from the injected provider at that moment rather than at
 * construction.
 */
package com.garlaro.android.arch.ui.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.garlaro.android.arch.ui.biometric.BiometricAuthenticationState;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SystemDialogMutex_Factory implements Factory<SystemDialogMutex> {
  private final Provider<BiometricAuthenticationState> biometricAuthenticationStateProvider;

  public SystemDialogMutex_Factory(
      Provider<BiometricAuthenticationState> biometricAuthenticationStateProvider) {
    this.biometricAuthenticationStateProvider = biometricAuthenticationStateProvider;
  }

  @Override
  public SystemDialogMutex get() {
    // The provider is queried on every call, so whether separate mutexes share one state depends
    // on what that provider returns each time.
    return new SystemDialogMutex(biometricAuthenticationStateProvider.get());
  }
}
