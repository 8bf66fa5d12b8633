package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ConsentsRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsRepositoryImpl_Factory implements Factory<ConsentsRepositoryImpl> {
  @Override
  public final ConsentsRepositoryImpl get() {
    throw null;
  }
}
