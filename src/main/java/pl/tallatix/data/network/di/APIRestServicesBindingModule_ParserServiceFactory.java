/*
 * Supplies ParserService, which both OfferRepositoryImpl_Factory and SearchRepositoryImpl_Factory
 * take. It comes from the module's parserService method and a Retrofit resolved at get() time.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.ParserService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_ParserServiceFactory implements Factory<ParserService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_ParserServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ParserService get() {
    // The module is asked for a service on every call. Whether the two repositories end up sharing
    // one depends on the binding's scope.
    return parserService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_ParserServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Static constructor that keeps the provider unresolved.
    return new APIRestServicesBindingModule_ParserServiceFactory(module, retrofitProvider);
  }

  public static ParserService parserService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when parserService returns null.
    return Preconditions.checkNotNullFromProvides(instance.parserService(retrofit));
  }
}
