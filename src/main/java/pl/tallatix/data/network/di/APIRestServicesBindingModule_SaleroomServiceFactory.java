/*
 * Supplies SaleroomService for SaleroomRepositoryImpl_Factory. It passes a Retrofit, resolved from
 * its provider on each get(), to the module's saleroomService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.SaleroomService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_SaleroomServiceFactory implements Factory<SaleroomService> {
  private final APIRestServicesBindingModule module;
  /**
   * A provider keeps this factory from resolving the Retrofit before a service is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_SaleroomServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final SaleroomService get() {
    // Both steps repeat per call, so any reuse of the service comes from the module or the
    // binding's scope.
    return saleroomService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_SaleroomServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_SaleroomServiceFactory(module, retrofitProvider);
  }

  public static SaleroomService saleroomService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when saleroomService returns null.
    return Preconditions.checkNotNullFromProvides(instance.saleroomService(retrofit));
  }
}
