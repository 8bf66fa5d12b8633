/*
 * Dagger Factory typed to ExternalFileUriProviderImpl, with no fields and no injected providers,
 * marked with Dagger's scope and qualifier metadata annotations.
 */
package com.garlaro.android.arch.app.device.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalFileUriProviderImpl_Factory implements Factory<ExternalFileUriProviderImpl> {
  @Override
  public ExternalFileUriProviderImpl get() {
    throw null;
  }
}
