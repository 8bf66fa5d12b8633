/*
 * Dagger Factory typed to GeoLocationProviderImpl, with no fields or dependencies and with
 * Dagger's scope and qualifier metadata annotations on the class.
 */
package com.garlaro.android.arch.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeoLocationProviderImpl_Factory implements Factory<GeoLocationProviderImpl> {
  @Override
  public GeoLocationProviderImpl get() {
    throw null;
  }
}
