package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.FavoritesService;

/**
 * Dagger factory exposing the FavoritesService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_FavoritesServiceFactory implements Factory<FavoritesService> {
  @Override
  public final FavoritesService get() {
    throw null;
  }
}
