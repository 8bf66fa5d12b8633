/*
 * Dagger Factory type for EncryptedStorageProvider; its get() method runs throw null, so every
 * call raises NullPointerException and no instance is returned.
 */
package com.garlaro.android.arch.data.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EncryptedStorageProvider_Factory implements Factory<EncryptedStorageProvider> {
  @Override
  public EncryptedStorageProvider get() {
    throw null;
  }
}
