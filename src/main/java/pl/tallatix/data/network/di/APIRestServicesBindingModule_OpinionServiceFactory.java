/*
 * Supplies OpinionService, the REST dependency of OpinionRepositoryImpl_Factory, by handing a
 * Retrofit resolved from its provider to the module's opinionService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.OpinionService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_OpinionServiceFactory implements Factory<OpinionService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_OpinionServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final OpinionService get() {
    // The Retrofit provider is queried on every call and the module asked again; reuse, if any,
    // happens outside this class.
    return opinionService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_OpinionServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Stores the module and provider without resolving anything.
    return new APIRestServicesBindingModule_OpinionServiceFactory(module, retrofitProvider);
  }

  public static OpinionService opinionService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // Rejects a null service with NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.opinionService(retrofit));
  }
}
