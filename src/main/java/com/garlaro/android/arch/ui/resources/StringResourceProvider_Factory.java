/*
 * Dagger Factory type for StringResourceProvider; get() executes throw null, so every call raises
 * NullPointerException.
 */
package com.garlaro.android.arch.ui.resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StringResourceProvider_Factory implements Factory<StringResourceProvider> {
  @Override
  public StringResourceProvider get() {
    throw null;
  }
}
