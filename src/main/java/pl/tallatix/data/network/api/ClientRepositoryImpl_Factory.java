/*
 * Supplies ClientRepositoryImpl to Dagger from two dependencies: the customer panel REST service
 * and the communication exception mapper. Both are held as providers, resolved only when get()
 * runs, and then passed to newInstance. UserRepositoryImpl_Factory takes the same two types in the
 * same order.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.service.CustomerPanelService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientRepositoryImpl_Factory implements Factory<ClientRepositoryImpl> {
  private final Provider<CustomerPanelService> customerPanelServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public ClientRepositoryImpl_Factory(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.customerPanelServiceProvider = customerPanelServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final ClientRepositoryImpl get() {
    // Each call yields a fresh repository. Whether the service and mapper are shared between calls
    // is up to how their own providers are scoped.
    return newInstance(customerPanelServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving either of them.
   */
  public static ClientRepositoryImpl_Factory create(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new ClientRepositoryImpl_Factory(customerPanelServiceProvider, communicationExceptionMapperProvider);
  }

  public static ClientRepositoryImpl newInstance(CustomerPanelService customerPanelService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new ClientRepositoryImpl(customerPanelService, communicationExceptionMapper);
  }
}
