/*
 * Dagger Factory typed to AssetsRepositoryImpl in the device content package, carrying Dagger's
 * scope and qualifier metadata annotations and no state.
 */
package com.garlaro.android.arch.app.device.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetsRepositoryImpl_Factory implements Factory<AssetsRepositoryImpl> {
  @Override
  public AssetsRepositoryImpl get() {
    throw null;
  }
}
