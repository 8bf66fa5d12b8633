/*
 * Builds OpinionRepositoryImpl from a Context, the communication exception mapper, the local files
 * repository, an external content resolver and the opinion REST service. The constructor stores
 * five providers. get() resolves them in that order and hands the values to newInstance, which
 * passes them to the repository constructor unchanged.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import android.content.Context;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver;
import pl.tallatix.data.network.api.service.OpinionService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpinionRepositoryImpl_Factory implements Factory<OpinionRepositoryImpl> {
  /**
   * The Context is taken from the graph like any other dependency; this factory does not choose
   * which Context it is.
   */
  private final Provider<Context> contextProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;
  /**
   * Local files come before the content resolver here, the reverse of MenuRepositoryImpl_Factory.
   * The distinct types make a swap a compile error, not a runtime mix-up.
   */
  private final Provider<LocalFilesRepository> localFilesRepositoryProvider;
  private final Provider<ExternalContentResolver> externalContentResolverProvider;
  private final Provider<OpinionService> opinionServiceProvider;

  public OpinionRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<OpinionService> opinionServiceProvider) {
    this.contextProvider = contextProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
    this.localFilesRepositoryProvider = localFilesRepositoryProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
    this.opinionServiceProvider = opinionServiceProvider;
  }

  @Override
  public final OpinionRepositoryImpl get() {
    // Every call resolves all five providers and returns a new repository. An exception in one
    // provider stops the call before later providers run.
    return newInstance(contextProvider.get(), communicationExceptionMapperProvider.get(), localFilesRepositoryProvider.get(), externalContentResolverProvider.get(), opinionServiceProvider.get());
  }

  /**
   * Static construction of the factory; no dependency is resolved yet.
   */
  public static OpinionRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<OpinionService> opinionServiceProvider) {
    return new OpinionRepositoryImpl_Factory(contextProvider, communicationExceptionMapperProvider, localFilesRepositoryProvider, externalContentResolverProvider, opinionServiceProvider);
  }

  /**
   * Builds the repository from concrete values, bypassing the providers, with the same argument
   * order as get().
   */
  public static OpinionRepositoryImpl newInstance(Context context, CommunicationExceptionMapper communicationExceptionMapper, LocalFilesRepository localFilesRepository, ExternalContentResolver externalContentResolver, OpinionService opinionService) {
    return new OpinionRepositoryImpl(context, communicationExceptionMapper, localFilesRepository, externalContentResolver, opinionService);
  }
}
