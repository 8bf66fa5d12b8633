package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.OpinionService;

/**
 * Dagger factory exposing the OpinionService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_OpinionServiceFactory implements Factory<OpinionService> {
  @Override
  public final OpinionService get() {
    throw null;
  }
}
