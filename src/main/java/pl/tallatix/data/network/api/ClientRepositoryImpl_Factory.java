package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ClientRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientRepositoryImpl_Factory implements Factory<ClientRepositoryImpl> {
  @Override
  public final ClientRepositoryImpl get() {
    throw null;
  }
}
