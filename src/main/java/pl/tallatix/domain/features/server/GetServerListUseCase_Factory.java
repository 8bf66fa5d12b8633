/*
 * Supplies GetServerListUseCase objects to Dagger. get asks the stored ServerRepository provider
 * for a repository and hands it to newInstance, which calls the constructor, and create builds the
 * factory from a provider.
 */
package pl.tallatix.domain.features.server;

import javax.inject.Provider;
import pl.tallatix.domain.repositories.ServerRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetServerListUseCase_Factory implements Factory<GetServerListUseCase> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  public GetServerListUseCase_Factory(Provider<ServerRepository> serverRepositoryProvider) {
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final GetServerListUseCase get() {
    // Nothing is cached, so every get returns a separate use case; whether the repository is
    // shared depends on the provider.
    return newInstance(serverRepositoryProvider.get());
  }

  public static GetServerListUseCase_Factory create(Provider<ServerRepository> serverRepositoryProvider) {
    return new GetServerListUseCase_Factory(serverRepositoryProvider);
  }

  public static GetServerListUseCase newInstance(ServerRepository serverRepository) {
    return new GetServerListUseCase(serverRepository);
  }
}
