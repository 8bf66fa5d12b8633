/*
 * Supplies GetServerUseCase objects to Dagger from a stored ServerRepository provider. get
 * resolves the repository and forwards it to newInstance, and create wraps a provider into this
 * factory.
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
public final class GetServerUseCase_Factory implements Factory<GetServerUseCase> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  public GetServerUseCase_Factory(Provider<ServerRepository> serverRepositoryProvider) {
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final GetServerUseCase get() {
    // A new GetServerUseCase is built on each call, and any sharing of the repository is left to
    // the provider.
    return newInstance(serverRepositoryProvider.get());
  }

  public static GetServerUseCase_Factory create(Provider<ServerRepository> serverRepositoryProvider) {
    return new GetServerUseCase_Factory(serverRepositoryProvider);
  }

  public static GetServerUseCase newInstance(ServerRepository serverRepository) {
    return new GetServerUseCase(serverRepository);
  }
}
