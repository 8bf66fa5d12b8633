/*
 * Dagger Factory type for LocalFilesRepositoryImpl; get() consists of throw null, so each call
 * ends in a NullPointerException rather than an instance.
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
public final class LocalFilesRepositoryImpl_Factory implements Factory<LocalFilesRepositoryImpl> {
  @Override
  public LocalFilesRepositoryImpl get() {
    throw null;
  }
}
