/*
 * Creates ConsentsRepositoryImpl for Dagger from a single dependency, encrypted storage. The
 * storage is resolved through its provider on each get() call and passed to newInstance.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsRepositoryImpl_Factory implements Factory<ConsentsRepositoryImpl> {
  /**
   * Held as a provider, so storage is not requested until a repository is.
   */
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;

  public ConsentsRepositoryImpl_Factory(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
  }

  @Override
  public final ConsentsRepositoryImpl get() {
    // No instance is cached here, so two calls give two separate repositories.
    return newInstance(encryptedStorageProviderProvider.get());
  }

  public static ConsentsRepositoryImpl_Factory create(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    return new ConsentsRepositoryImpl_Factory(encryptedStorageProviderProvider);
  }

  /**
   * Takes an already resolved storage object, so the repository can be built without a provider.
   */
  public static ConsentsRepositoryImpl newInstance(EncryptedStorageProvider encryptedStorageProvider) {
    return new ConsentsRepositoryImpl(encryptedStorageProvider);
  }
}
