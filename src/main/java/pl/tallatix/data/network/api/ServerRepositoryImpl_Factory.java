package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ServerRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerRepositoryImpl_Factory implements Factory<ServerRepositoryImpl> {
  @Override
  public final ServerRepositoryImpl get() {
    throw null;
  }
}
