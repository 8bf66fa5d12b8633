package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AffiliateRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AffiliateRepositoryImpl_Factory implements Factory<AffiliateRepositoryImpl> {
  @Override
  public final AffiliateRepositoryImpl get() {
    throw null;
  }
}
