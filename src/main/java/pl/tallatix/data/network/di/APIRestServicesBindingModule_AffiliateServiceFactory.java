package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.AffiliateService;

/**
 * Dagger factory exposing the AffiliateService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_AffiliateServiceFactory implements Factory<AffiliateService> {
  @Override
  public final AffiliateService get() {
    throw null;
  }
}
