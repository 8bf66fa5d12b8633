/*
 * Supplies SearchService, one of the three REST inputs of SearchRepositoryImpl_Factory. It comes
 * from a Retrofit resolved on each get() and passed to the module's searchService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.SearchService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_SearchServiceFactory implements Factory<SearchService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_SearchServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final SearchService get() {
    // Each call resolves the Retrofit again and asks the module again; this class stores no
    // service.
    return searchService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_SearchServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Static constructor; the provider is kept unresolved.
    return new APIRestServicesBindingModule_SearchServiceFactory(module, retrofitProvider);
  }

  public static SearchService searchService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.searchService(retrofit));
  }
}
