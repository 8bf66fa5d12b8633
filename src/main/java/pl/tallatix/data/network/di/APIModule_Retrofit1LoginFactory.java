/*
 * Wraps APIModule.retrofit1Login for Dagger. get() resolves providers for a Context, an
 * ObjectMapper, LoginParams and the ServerRepository. The static helper then passes them with the
 * module to retrofit1Login and null-checks the returned Retrofit.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.fasterxml.jackson.databind.ObjectMapper;
import pl.tallatix.data.network.api.model.LoginParams;
import pl.tallatix.domain.repositories.ServerRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_Retrofit1LoginFactory implements Factory<Retrofit> {
  private final APIModule module;
  private final Provider<Context> contextProvider;
  /**
   * The ObjectMapper comes from the graph here, whereas APIModule_AffiliateRetrofitFactory takes
   * none.
   */
  private final Provider<ObjectMapper> objectMapperProvider;
  /**
   * The same LoginParams type is requested by LoginRepositoryImpl_Factory, so one binding can feed
   * both the login Retrofit and that repository.
   */
  private final Provider<LoginParams> loginParamsProvider;
  private final Provider<ServerRepository> serverRepositoryProvider;

  public APIModule_Retrofit1LoginFactory(APIModule module, Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider, Provider<LoginParams> loginParamsProvider, Provider<ServerRepository> serverRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.loginParamsProvider = loginParamsProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final Retrofit get() {
    // Each call resolves all four providers anew and asks the module for a Retrofit. An exception
    // from any provider ends the call before the module is reached.
    return retrofit1Login(module, contextProvider.get(), objectMapperProvider.get(), loginParamsProvider.get(), serverRepositoryProvider.get());
  }

  public static APIModule_Retrofit1LoginFactory create(APIModule module, Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider, Provider<LoginParams> loginParamsProvider, Provider<ServerRepository> serverRepositoryProvider) {
    return new APIModule_Retrofit1LoginFactory(module, contextProvider, objectMapperProvider, loginParamsProvider, serverRepositoryProvider);
  }

  public static Retrofit retrofit1Login(APIModule instance, Context context, ObjectMapper objectMapper, LoginParams loginParams, ServerRepository serverRepository) {
    // A null from retrofit1Login makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.retrofit1Login(context, objectMapper, loginParams, serverRepository));
  }
}
