/*
 * Dagger Factory typed to ExternalContentResolverImpl. The class holds no fields, so its get()
 * draws on no injected providers, and it bears Dagger metadata annotations.
 */
package com.garlaro.android.arch.app.device.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalContentResolverImpl_Factory implements Factory<ExternalContentResolverImpl> {
  @Override
  public ExternalContentResolverImpl get() {
    throw null;
  }
}
