/*
 * Produces AffiliateService for Dagger by resolving a Retrofit from its provider and passing it to
 * APIRestServicesBindingModule.affiliateService.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.AffiliateService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_AffiliateServiceFactory implements Factory<AffiliateService> {
  private final APIRestServicesBindingModule module;
  /**
   * The Retrofit is requested afresh on each get(), so the service is built on whichever Retrofit
   * the graph's binding returns for that call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_AffiliateServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final AffiliateService get() {
    // Each call asks the module for a service again; any reuse is up to the module method or the
    // Retrofit behind it.
    return affiliateService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_AffiliateServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_AffiliateServiceFactory(module, retrofitProvider);
  }

  public static AffiliateService affiliateService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.affiliateService(retrofit));
  }
}
