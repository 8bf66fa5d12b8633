/*
 * Builds LoginRepositoryImpl from an Android Context, encrypted storage, the login REST service, a
 * LoginParams object and the communication exception mapper. The constructor stores the five
 * providers, and get() resolves them only at request time. The values go to newInstance, which
 * calls the repository constructor in the same order.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import android.content.Context;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.model.LoginParams;
import pl.tallatix.data.network.api.service.LoginService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;
  private final Provider<LoginService> loginServiceProvider;
  /**
   * The same LoginParams type is also requested by APIModule_Retrofit1LoginFactory, so whatever
   * binding supplies it can feed both this repository and that Retrofit factory.
   */
  private final Provider<LoginParams> loginParamsProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public LoginRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<LoginService> loginServiceProvider, Provider<LoginParams> loginParamsProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.contextProvider = contextProvider;
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.loginParamsProvider = loginParamsProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final LoginRepositoryImpl get() {
    // Every call resolves all five providers and returns a new repository; nothing is cached in
    // this factory.
    return newInstance(contextProvider.get(), encryptedStorageProviderProvider.get(), loginServiceProvider.get(), loginParamsProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Only wraps the providers; no login service or storage is requested at this point.
   */
  public static LoginRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider, Provider<LoginService> loginServiceProvider, Provider<LoginParams> loginParamsProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new LoginRepositoryImpl_Factory(contextProvider, encryptedStorageProviderProvider, loginServiceProvider, loginParamsProvider, communicationExceptionMapperProvider);
  }

  /**
   * Lets a caller holding concrete values build the repository directly, with the argument order
   * get() uses.
   */
  public static LoginRepositoryImpl newInstance(Context context, EncryptedStorageProvider encryptedStorageProvider, LoginService loginService, LoginParams loginParams, CommunicationExceptionMapper communicationExceptionMapper) {
    return new LoginRepositoryImpl(context, encryptedStorageProvider, loginService, loginParams, communicationExceptionMapper);
  }
}
