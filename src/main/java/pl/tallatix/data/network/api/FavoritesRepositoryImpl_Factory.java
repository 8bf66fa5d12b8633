package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for FavoritesRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  @Override
  public final FavoritesRepositoryImpl get() {
    throw null;
  }
}
