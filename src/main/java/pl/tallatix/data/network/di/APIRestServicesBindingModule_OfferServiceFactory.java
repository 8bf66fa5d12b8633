package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.OfferService;

/**
 * Dagger factory exposing the OfferService binding from APIRestServicesBindingModule to the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_OfferServiceFactory implements Factory<OfferService> {
  @Override
  public final OfferService get() {
    throw null;
  }
}
