package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.FaqService;

/**
 * Dagger factory exposing the FaqService binding from APIRestServicesBindingModule to the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_FaqServiceFactory implements Factory<FaqService> {
  @Override
  public final FaqService get() {
    throw null;
  }
}
