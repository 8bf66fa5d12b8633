package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.SaleroomService;

/**
 * Dagger factory exposing the SaleroomService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_SaleroomServiceFactory implements Factory<SaleroomService> {
  @Override
  public final SaleroomService get() {
    throw null;
  }
}
