/*
 * Supplies FaqService, which MenuRepositoryImpl_Factory takes, by passing a Retrofit resolved from
 * its provider to the module's faqService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.FaqService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_FaqServiceFactory implements Factory<FaqService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_FaqServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final FaqService get() {
    // Each call resolves the Retrofit and asks the module for a service again; this class caches
    // nothing.
    return faqService(module, retrofitProvider.get());
  }

  /**
   * Stores the module and the Retrofit provider; nothing is resolved until get().
   */
  public static APIRestServicesBindingModule_FaqServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_FaqServiceFactory(module, retrofitProvider);
  }

  public static FaqService faqService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.faqService(retrofit));
  }
}
