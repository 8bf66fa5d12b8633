/*
 * Produces LoginService for Dagger, which LoginRepositoryImpl_Factory takes. get() resolves a
 * Retrofit and hands it to the module's loginService method, rejecting a null result.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.LoginService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_LoginServiceFactory implements Factory<LoginService> {
  private final APIRestServicesBindingModule module;
  /**
   * APIModule builds several Retrofit objects, including one in retrofit1Login. Which one reaches
   * this service is set by the graph's Retrofit binding, not by this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_LoginServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final LoginService get() {
    return loginService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_LoginServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    return new APIRestServicesBindingModule_LoginServiceFactory(module, retrofitProvider);
  }

  public static LoginService loginService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException on a null service.
    return Preconditions.checkNotNullFromProvides(instance.loginService(retrofit));
  }
}
