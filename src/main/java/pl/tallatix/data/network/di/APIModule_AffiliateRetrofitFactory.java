/*
 * Turns APIModule.affiliateRetrofit(context, serverRepository) into a Retrofit factory. get()
 * resolves the Context and ServerRepository providers, calls the module method with them, and
 * null-checks the result.
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import pl.tallatix.domain.repositories.ServerRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_AffiliateRetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;
  private final Provider<Context> contextProvider;
  /**
   * This builder receives no OkHttpClient or ObjectMapper, unlike APIModule_RetrofitFactory, so
   * its Retrofit is assembled from a different set of inputs.
   */
  private final Provider<ServerRepository> serverRepositoryProvider;

  public APIModule_AffiliateRetrofitFactory(APIModule module, Provider<Context> contextProvider, Provider<ServerRepository> serverRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public final Retrofit get() {
    // Both providers are resolved on each call, and the module is asked for a Retrofit every time.
    // Any reuse happens inside the module method, not here.
    return affiliateRetrofit(module, contextProvider.get(), serverRepositoryProvider.get());
  }

  public static APIModule_AffiliateRetrofitFactory create(APIModule module, Provider<Context> contextProvider, Provider<ServerRepository> serverRepositoryProvider) {
    return new APIModule_AffiliateRetrofitFactory(module, contextProvider, serverRepositoryProvider);
  }

  public static Retrofit affiliateRetrofit(APIModule instance, Context context, ServerRepository serverRepository) {
    return Preconditions.checkNotNullFromProvides(instance.affiliateRetrofit(context, serverRepository));
  }
}
