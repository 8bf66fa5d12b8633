package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for OpinionRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpinionRepositoryImpl_Factory implements Factory<OpinionRepositoryImpl> {
  @Override
  public final OpinionRepositoryImpl get() {
    throw null;
  }
}
