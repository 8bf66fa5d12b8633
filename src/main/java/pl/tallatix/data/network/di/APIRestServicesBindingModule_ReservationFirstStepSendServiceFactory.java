/*
 * Supplies ReservationService, the type ReservationRepositoryImpl_Factory needs, through a module
 * method named reservationFirstStepSendService. The method name differs from the type it produces,
 * so search by type when tracing the binding.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.ReservationService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory implements Factory<ReservationService> {
  private final APIRestServicesBindingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ReservationService get() {
    // Resolves the Retrofit and calls the module on every get(), so no service is kept here.
    return reservationFirstStepSendService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Stores the module and provider; nothing is resolved yet.
    return new APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory(module, retrofitProvider);
  }

  public static ReservationService reservationFirstStepSendService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException on a null return.
    return Preconditions.checkNotNullFromProvides(instance.reservationFirstStepSendService(retrofit));
  }
}
