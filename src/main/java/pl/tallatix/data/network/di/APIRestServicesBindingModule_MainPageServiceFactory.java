package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.MainPageService;

/**
 * Dagger factory exposing the MainPageService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_MainPageServiceFactory implements Factory<MainPageService> {
  @Override
  public final MainPageService get() {
    throw null;
  }
}
