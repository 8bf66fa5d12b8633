/*
 * Supplies SetServerUseCase objects to Dagger from a stored ServerRepository provider. get
 * resolves the repository and forwards it to newInstance, which runs the constructor, and create
 * wraps a provider into this factory.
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
public final class SetServerUseCase_Factory implements Factory<SetServerUseCase> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  public SetServerUseCase_Factory(Provider<ServerRepository> serverRepositoryProvider) {
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final SetServerUseCase get() {
    // Each call builds a new SetServerUseCase, and the provider decides whether repositories are
    // shared.
    return newInstance(serverRepositoryProvider.get());
  }

  public static SetServerUseCase_Factory create(Provider<ServerRepository> serverRepositoryProvider) {
    return new SetServerUseCase_Factory(serverRepositoryProvider);
  }

  public static SetServerUseCase newInstance(ServerRepository serverRepository) {
    return new SetServerUseCase(serverRepository);
  }
}
