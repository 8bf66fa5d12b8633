package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SaleroomRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomRepositoryImpl_Factory implements Factory<SaleroomRepositoryImpl> {
  @Override
  public final SaleroomRepositoryImpl get() {
    throw null;
  }
}
