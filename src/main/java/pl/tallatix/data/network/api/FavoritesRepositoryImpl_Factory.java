/*
 * Supplies FavoritesRepositoryImpl with encrypted storage, the communication exception mapper, the
 * favorites REST service and a LoginRepository. The constructor keeps the four providers. get()
 * resolves them when a repository is requested and passes the values to newInstance in the order
 * the repository constructor expects.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.service.FavoritesService;
import pl.tallatix.domain.repositories.LoginRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;
  private final Provider<FavoritesService> favoritesServiceProvider;
  /**
   * Typed as the domain LoginRepository interface rather than a concrete class, so any binding of
   * that interface satisfies this dependency.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  public FavoritesRepositoryImpl_Factory(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<LoginRepository> loginRepositoryProvider) {
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public final FavoritesRepositoryImpl get() {
    // Resolution runs storage, mapper, service, then login repository. If one provider throws, the
    // ones after it are not called and no repository results.
    return newInstance(encryptedStorageProviderProvider.get(), communicationExceptionMapperProvider.get(), favoritesServiceProvider.get(), loginRepositoryProvider.get());
  }

  /**
   * Static way to build the factory; it stores the providers without calling them.
   */
  public static FavoritesRepositoryImpl_Factory create(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<LoginRepository> loginRepositoryProvider) {
    return new FavoritesRepositoryImpl_Factory(encryptedStorageProviderProvider, communicationExceptionMapperProvider, favoritesServiceProvider, loginRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static FavoritesRepositoryImpl newInstance(EncryptedStorageProvider encryptedStorageProvider, CommunicationExceptionMapper communicationExceptionMapper, FavoritesService favoritesService, LoginRepository loginRepository) {
    return new FavoritesRepositoryImpl(encryptedStorageProvider, communicationExceptionMapper, favoritesService, loginRepository);
  }
}
