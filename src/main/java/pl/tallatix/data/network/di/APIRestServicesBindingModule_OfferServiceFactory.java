/*
 * Supplies OfferService for OfferRepositoryImpl_Factory, building it through the module's
 * offerService method from a Retrofit resolved at each get().
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.OfferService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_OfferServiceFactory implements Factory<OfferService> {
  private final APIRestServicesBindingModule module;
  /**
   * A provider, so obtaining the Retrofit waits until a service is actually requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_OfferServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final OfferService get() {
    // Each call repeats both steps, resolving the Retrofit and then asking the module, so nothing
    // is cached here.
    return offerService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_OfferServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Static constructor; stores the module and Retrofit provider unresolved.
    return new APIRestServicesBindingModule_OfferServiceFactory(module, retrofitProvider);
  }

  public static OfferService offerService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if offerService returns null.
    return Preconditions.checkNotNullFromProvides(instance.offerService(retrofit));
  }
}
