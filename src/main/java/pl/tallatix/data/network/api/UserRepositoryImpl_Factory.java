/*
 * Supplies UserRepositoryImpl from the customer panel REST service and the communication exception
 * mapper, the same two types in the same order as ClientRepositoryImpl_Factory. get() resolves
 * both providers when asked and passes them to newInstance.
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
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<CustomerPanelService> customerPanelServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public UserRepositoryImpl_Factory(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.customerPanelServiceProvider = customerPanelServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final UserRepositoryImpl get() {
    // A new repository comes from every call. Whether it shares the service with a
    // ClientRepositoryImpl depends on how the CustomerPanelService binding is scoped.
    return newInstance(customerPanelServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static UserRepositoryImpl_Factory create(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new UserRepositoryImpl_Factory(customerPanelServiceProvider, communicationExceptionMapperProvider);
  }

  /**
   * Builds the repository from concrete values in the order get() uses.
   */
  public static UserRepositoryImpl newInstance(CustomerPanelService customerPanelService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new UserRepositoryImpl(customerPanelService, communicationExceptionMapper);
  }
}
