/*
 * Dagger Factory type for ErrorDetailsProvider; get() runs throw null, so any call raises
 * NullPointerException and returns nothing.
 */
package com.garlaro.android.arch.domain.errors.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorDetailsProvider_Factory implements Factory<ErrorDetailsProvider> {
  @Override
  public ErrorDetailsProvider get() {
    throw null;
  }
}
