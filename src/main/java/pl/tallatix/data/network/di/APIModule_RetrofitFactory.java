/*
 * Adapts APIModule.retrofit(client, objectMapper, serverRepository) to Dagger. get() resolves the
 * OkHttpClient, ObjectMapper and ServerRepository providers and passes them with the module to the
 * static helper, which null-checks the result.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import pl.tallatix.domain.repositories.ServerRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_RetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;
  /**
   * Client settings come from whatever OkHttpClient binding the graph has, such as the one
   * produced by APIModule_ProvideOkHttpClientFactory.
   */
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<ServerRepository> serverRepositoryProvider;

  public APIModule_RetrofitFactory(APIModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider, Provider<ServerRepository> serverRepositoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final Retrofit get() {
    // All three providers are asked on every call, in argument order, and the module is asked
    // again for a Retrofit each time.
    return retrofit(module, clientProvider.get(), objectMapperProvider.get(), serverRepositoryProvider.get());
  }

  public static APIModule_RetrofitFactory create(APIModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider, Provider<ServerRepository> serverRepositoryProvider) {
    return new APIModule_RetrofitFactory(module, clientProvider, objectMapperProvider, serverRepositoryProvider);
  }

  public static Retrofit retrofit(APIModule instance, OkHttpClient client, ObjectMapper objectMapper, ServerRepository serverRepository) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(client, objectMapper, serverRepository));
  }
}
