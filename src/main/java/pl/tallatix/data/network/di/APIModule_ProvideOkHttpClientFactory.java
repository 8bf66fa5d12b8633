/*
 * Adapts APIModule.provideOkHttpClient to Dagger. The factory holds the module plus providers for
 * a Context, a test-mode flag, app info, the ServerRepository and the LoginRepository. get()
 * resolves all five and passes them with the module to the static helper, which calls the module
 * method and rejects a null client.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider;
import pl.tallatix.domain.repositories.ServerRepository;
import pl.tallatix.domain.repositories.LoginRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final APIModule module;
  private final Provider<Context> contextProvider;
  /**
   * A Provider of boxed Boolean whose value is unboxed when passed to the primitive testMode
   * parameter, so a null from this provider throws NullPointerException.
   */
  private final Provider<Boolean> testModeProvider;
  private final Provider<AppInfoProvider> appInfoProviderProvider;
  private final Provider<ServerRepository> serverRepositoryProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;

  public APIModule_ProvideOkHttpClientFactory(APIModule module, Provider<Context> contextProvider, Provider<Boolean> testModeProvider, Provider<AppInfoProvider> appInfoProviderProvider, Provider<ServerRepository> serverRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.testModeProvider = testModeProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public final OkHttpClient get() {
    // Example: if testModeProvider yields Boolean.TRUE, provideOkHttpClient receives true. All
    // providers are asked on each call, in argument order.
    return provideOkHttpClient(module, contextProvider.get(), testModeProvider.get(), appInfoProviderProvider.get(), serverRepositoryProvider.get(), loginRepositoryProvider.get());
  }

  public static APIModule_ProvideOkHttpClientFactory create(APIModule module, Provider<Context> contextProvider, Provider<Boolean> testModeProvider, Provider<AppInfoProvider> appInfoProviderProvider, Provider<ServerRepository> serverRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider) {
    return new APIModule_ProvideOkHttpClientFactory(module, contextProvider, testModeProvider, appInfoProviderProvider, serverRepositoryProvider, loginRepositoryProvider);
  }

  public static OkHttpClient provideOkHttpClient(APIModule instance, Context context, boolean testMode, AppInfoProvider appInfoProvider, ServerRepository serverRepository, LoginRepository loginRepository) {
    // checkNotNullFromProvides raises NullPointerException when the module returns null, so no
    // null client reaches anything injected with it.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, testMode, appInfoProvider, serverRepository, loginRepository));
  }
}
