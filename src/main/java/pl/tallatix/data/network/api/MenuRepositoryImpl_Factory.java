/*
 * Produces MenuRepositoryImpl with a Context, the FAQ REST service, the communication exception
 * mapper, an external content resolver and the local files repository. The constructor stores the
 * providers, and get() resolves them in that order. The values pass through newInstance to the
 * repository constructor.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import android.content.Context;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver;
import pl.tallatix.data.network.api.service.FaqService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuRepositoryImpl_Factory implements Factory<MenuRepositoryImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<FaqService> faqServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;
  /**
   * OpinionRepositoryImpl_Factory takes the same content resolver and local files types but in the
   * opposite order. Code copied between the two factories has to keep each one's own sequence.
   */
  private final Provider<ExternalContentResolver> externalContentResolverProvider;
  private final Provider<LocalFilesRepository> localFilesRepositoryProvider;

  public MenuRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<FaqService> faqServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.faqServiceProvider = faqServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
    this.localFilesRepositoryProvider = localFilesRepositoryProvider;
  }

  @Override
  public final MenuRepositoryImpl get() {
    // Each call builds a new repository. If any provider throws, the later ones are not queried.
    return newInstance(contextProvider.get(), faqServiceProvider.get(), communicationExceptionMapperProvider.get(), externalContentResolverProvider.get(), localFilesRepositoryProvider.get());
  }

  /**
   * Stores the five providers unresolved, so building the factory creates no service.
   */
  public static MenuRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<FaqService> faqServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider) {
    return new MenuRepositoryImpl_Factory(contextProvider, faqServiceProvider, communicationExceptionMapperProvider, externalContentResolverProvider, localFilesRepositoryProvider);
  }

  /**
   * Builds the repository from concrete values in the same argument order as get().
   */
  public static MenuRepositoryImpl newInstance(Context context, FaqService faqService, CommunicationExceptionMapper communicationExceptionMapper, ExternalContentResolver externalContentResolver, LocalFilesRepository localFilesRepository) {
    return new MenuRepositoryImpl(context, faqService, communicationExceptionMapper, externalContentResolver, localFilesRepository);
  }
}
