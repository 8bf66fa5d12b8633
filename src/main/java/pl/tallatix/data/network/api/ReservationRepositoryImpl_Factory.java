/*
 * Builds ReservationRepositoryImpl from the reservation REST service and the communication
 * exception mapper. get() resolves both providers when a repository is requested and passes them
 * to newInstance.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.service.ReservationService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReservationRepositoryImpl_Factory implements Factory<ReservationRepositoryImpl> {
  /**
   * A ReservationService is also what
   * APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory supplies, even though that
   * factory's method name differs.
   */
  private final Provider<ReservationService> reservationServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public ReservationRepositoryImpl_Factory(Provider<ReservationService> reservationServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.reservationServiceProvider = reservationServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final ReservationRepositoryImpl get() {
    // A new repository results from every call; nothing is cached.
    return newInstance(reservationServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Wraps both providers without resolving them.
   */
  public static ReservationRepositoryImpl_Factory create(Provider<ReservationService> reservationServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new ReservationRepositoryImpl_Factory(reservationServiceProvider, communicationExceptionMapperProvider);
  }

  /**
   * Direct construction from concrete values, in the same order as get().
   */
  public static ReservationRepositoryImpl newInstance(ReservationService reservationService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new ReservationRepositoryImpl(reservationService, communicationExceptionMapper);
  }
}
