/*
 * Dagger Factory type for ISO8601ToLongConverter; its get() runs throw null, so each call throws
 * NullPointerException instead of returning a converter.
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
public final class ISO8601ToLongConverter_Factory implements Factory<ISO8601ToLongConverter> {
  @Override
  public ISO8601ToLongConverter get() {
    throw null;
  }
}
