/*
 * Supplies PushRepositoryImpl with encrypted storage, a Firebase messaging token provider, a
 * LoginRepository and a CoroutineScope. The constructor stores the four providers. get() resolves
 * them at request time and forwards them to newInstance, which calls the repository constructor in
 * the same order.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import com.garlaro.android.arch.domain.infrastructure.FirebaseMessagingTokenProvider;
import kotlinx.coroutines.CoroutineScope;
import pl.tallatix.domain.repositories.LoginRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushRepositoryImpl_Factory implements Factory<PushRepositoryImpl> {
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;
  /**
   * Two layers of provider: this field resolves the FirebaseMessagingTokenProvider object itself,
   * not a token.
   */
  private final Provider<FirebaseMessagingTokenProvider> firebaseMessagingTokenProviderProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;
  /**
   * The scope is injected rather than created here, so its lifetime and cancellation are decided
   * by whichever binding supplies it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PushRepositoryImpl_Factory(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<FirebaseMessagingTokenProvider> firebaseMessagingTokenProviderProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
    this.firebaseMessagingTokenProviderProvider = firebaseMessagingTokenProviderProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public final PushRepositoryImpl get() {
    // Each call builds a new repository. If a provider throws, the later providers are not
    // queried.
    return newInstance(encryptedStorageProviderProvider.get(), firebaseMessagingTokenProviderProvider.get(), loginRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static PushRepositoryImpl_Factory create(Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<FirebaseMessagingTokenProvider> firebaseMessagingTokenProviderProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new PushRepositoryImpl_Factory(encryptedStorageProviderProvider, firebaseMessagingTokenProviderProvider, loginRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Builds the repository from concrete values for callers outside the component, using the
   * argument order of get().
   */
  public static PushRepositoryImpl newInstance(EncryptedStorageProvider encryptedStorageProvider, FirebaseMessagingTokenProvider firebaseMessagingTokenProvider, LoginRepository loginRepository, CoroutineScope coroutineScope) {
    return new PushRepositoryImpl(encryptedStorageProvider, firebaseMessagingTokenProvider, loginRepository, coroutineScope);
  }
}
