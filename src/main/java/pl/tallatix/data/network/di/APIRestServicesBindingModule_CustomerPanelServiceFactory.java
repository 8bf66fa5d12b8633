package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.CustomerPanelService;

/**
 * Dagger factory exposing the CustomerPanelService binding from APIRestServicesBindingModule to
 * the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_CustomerPanelServiceFactory implements Factory<CustomerPanelService> {
  @Override
  public final CustomerPanelService get() {
    throw null;
  }
}
