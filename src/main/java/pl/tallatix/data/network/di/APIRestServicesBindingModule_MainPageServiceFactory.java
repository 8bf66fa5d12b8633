/*
 * Supplies MainPageService, one of the REST inputs of SearchRepositoryImpl_Factory, by passing the
 * Retrofit resolved from its provider to the module's mainPageService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.MainPageService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_MainPageServiceFactory implements Factory<MainPageService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_MainPageServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final MainPageService get() {
    // The Retrofit is resolved and the module called on each get(); the factory holds no service
    // of its own.
    return mainPageService(module, retrofitProvider.get());
  }

  /**
   * Wraps the module and provider; no Retrofit is requested at this point.
   */
  public static APIRestServicesBindingModule_MainPageServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_MainPageServiceFactory(module, retrofitProvider);
  }

  public static MainPageService mainPageService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // A null from the module ends in NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.mainPageService(retrofit));
  }
}
