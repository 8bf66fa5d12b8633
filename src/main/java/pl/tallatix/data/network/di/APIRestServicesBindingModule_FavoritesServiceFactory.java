/*
 * Supplies FavoritesService, the REST dependency of FavoritesRepositoryImpl_Factory. The service
 * comes from the module's favoritesService method, given a Retrofit resolved on each get().
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.FavoritesService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_FavoritesServiceFactory implements Factory<FavoritesService> {
  private final APIRestServicesBindingModule module;
  /**
   * A provider rather than a Retrofit itself, so the Retrofit is resolved lazily at each get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_FavoritesServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final FavoritesService get() {
    // No service is stored here, so each call returns what the module builds for that Retrofit.
    return favoritesService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_FavoritesServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_FavoritesServiceFactory(module, retrofitProvider);
  }

  public static FavoritesService favoritesService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // A null from favoritesService fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.favoritesService(retrofit));
  }
}
