/*
 * Dagger Factory type for LongToISO8601Converter; get() executes throw null, so every call ends
 * with NullPointerException rather than a converter instance.
 */
package com.garlaro.android.arch.data.network.api.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LongToISO8601Converter_Factory implements Factory<LongToISO8601Converter> {
  @Override
  public LongToISO8601Converter get() {
    throw null;
  }
}
