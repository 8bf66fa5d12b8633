/*
 * Builds ServerRepositoryImpl from a Jackson ObjectMapper and encrypted storage, resolving both
 * providers in get() and passing them to newInstance.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerRepositoryImpl_Factory implements Factory<ServerRepositoryImpl> {
  private final Provider<ObjectMapper> objectMapperProvider;
  /**
   * Its dependencies include no REST service, Retrofit or OkHttp client. The Retrofit and OkHttp
   * factories in the di package, in turn, request a ServerRepository.
   */
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;

  public ServerRepositoryImpl_Factory(Provider<ObjectMapper> objectMapperProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
  }

  @Override
  public final ServerRepositoryImpl get() {
    // Each call returns a new repository; nothing here caches it.
    return newInstance(objectMapperProvider.get(), encryptedStorageProviderProvider.get());
  }

  public static ServerRepositoryImpl_Factory create(Provider<ObjectMapper> objectMapperProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    return new ServerRepositoryImpl_Factory(objectMapperProvider, encryptedStorageProviderProvider);
  }

  /**
   * Direct construction from concrete values in the same order as get().
   */
  public static ServerRepositoryImpl newInstance(ObjectMapper objectMapper, EncryptedStorageProvider encryptedStorageProvider) {
    return new ServerRepositoryImpl(objectMapper, encryptedStorageProvider);
  }
}
