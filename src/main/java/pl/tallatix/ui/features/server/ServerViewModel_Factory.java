package pl.tallatix.ui.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ServerViewModel. The metadata annotations carry no values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerViewModel_Factory implements Factory<ServerViewModel> {
  @Override
  public final ServerViewModel get() {
    throw null;
  }
}
