/*
 * Supplies GetSearchRegionsUseCase objects to Dagger by pairing a stored SearchRepository provider
 * with newInstance, which calls the use case constructor directly. create wraps a provider in a
 * factory, and newInstance serves callers that already hold a repository.
 */
package pl.tallatix.domain.features.search.regions;

import javax.inject.Provider;
import pl.tallatix.domain.repositories.SearchRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSearchRegionsUseCase_Factory implements Factory<GetSearchRegionsUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetSearchRegionsUseCase_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public final GetSearchRegionsUseCase get() {
    // The repository is resolved on every call and nothing is cached here, so each call yields a
    // new use case.
    return newInstance(searchRepositoryProvider.get());
  }

  public static GetSearchRegionsUseCase_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
    return new GetSearchRegionsUseCase_Factory(searchRepositoryProvider);
  }

  public static GetSearchRegionsUseCase newInstance(SearchRepository searchRepository) {
    return new GetSearchRegionsUseCase(searchRepository);
  }
}
