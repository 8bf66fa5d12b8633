package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.ReservationService;

/**
 * Dagger factory exposing the ReservationService binding, under the first-step send name, from
 * APIRestServicesBindingModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory implements Factory<ReservationService> {
  @Override
  public final ReservationService get() {
    throw null;
  }
}
