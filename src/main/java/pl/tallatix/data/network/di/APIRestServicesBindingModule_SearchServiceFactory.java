package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.SearchService;

/**
 * Dagger factory exposing the SearchService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_SearchServiceFactory implements Factory<SearchService> {
  @Override
  public final SearchService get() {
    throw null;
  }
}
