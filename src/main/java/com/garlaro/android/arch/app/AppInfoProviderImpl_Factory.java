/*
 * Dagger Factory typed to AppInfoProviderImpl, marked with Dagger's scope and qualifier metadata
 * annotations, holding no fields or injected dependencies.
 */
package com.garlaro.android.arch.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInfoProviderImpl_Factory implements Factory<AppInfoProviderImpl> {
  @Override
  public AppInfoProviderImpl get() {
    throw null;
  }
}
