/*
 * Builds AffiliateRepositoryImpl objects for Dagger. The constructor only stores providers for the
 * affiliate REST service and the encrypted storage. Each get() call resolves both providers and
 * hands the values to newInstance, which runs the repository constructor.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import pl.tallatix.data.network.api.service.AffiliateService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AffiliateRepositoryImpl_Factory implements Factory<AffiliateRepositoryImpl> {
  private final Provider<AffiliateService> affiliateServiceProvider;
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;

  public AffiliateRepositoryImpl_Factory(Provider<AffiliateService> affiliateServiceProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    this.affiliateServiceProvider = affiliateServiceProvider;
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
  }

  @Override
  public final AffiliateRepositoryImpl get() {
    // The service provider is asked first, then storage, matching the constructor's order. A new
    // repository is made on every call because this factory keeps no instance.
    return newInstance(affiliateServiceProvider.get(), encryptedStorageProviderProvider.get());
  }

  public static AffiliateRepositoryImpl_Factory create(Provider<AffiliateService> affiliateServiceProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    return new AffiliateRepositoryImpl_Factory(affiliateServiceProvider, encryptedStorageProviderProvider);
  }

  /**
   * Builds the repository from ready values without any provider, with the same argument order as
   * get().
   */
  public static AffiliateRepositoryImpl newInstance(AffiliateService affiliateService, EncryptedStorageProvider encryptedStorageProvider) {
    return new AffiliateRepositoryImpl(affiliateService, encryptedStorageProvider);
  }
}
