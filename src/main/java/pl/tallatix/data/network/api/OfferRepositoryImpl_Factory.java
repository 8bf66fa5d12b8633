package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for OfferRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferRepositoryImpl_Factory implements Factory<OfferRepositoryImpl> {
  @Override
  public final OfferRepositoryImpl get() {
    throw null;
  }
}
