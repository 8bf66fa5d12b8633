/*
 * Supplies CustomerPanelService, which the ClientRepositoryImpl, UserRepositoryImpl and
 * CustomerPanelRepositoryImpl factories all take. It does so by handing a resolved Retrofit to the
 * module's customerPanelService method.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.CustomerPanelService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_CustomerPanelServiceFactory implements Factory<CustomerPanelService> {
  private final APIRestServicesBindingModule module;
  /**
   * Held as a provider, so the Retrofit is not requested until a service is.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_CustomerPanelServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CustomerPanelService get() {
    // Resolves the Retrofit provider on every call and asks the module again, so this factory
    // keeps no service between calls.
    return customerPanelService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_CustomerPanelServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_CustomerPanelServiceFactory(module, retrofitProvider);
  }

  public static CustomerPanelService customerPanelService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.customerPanelService(retrofit));
  }
}
