/*
 * Supplies OfferRepositoryImpl from the offer REST service, the parser REST service and the
 * communication exception mapper. get() resolves the three providers at request time and passes
 * the values to newInstance, which calls the repository constructor.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.service.OfferService;
import pl.tallatix.data.network.api.service.ParserService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferRepositoryImpl_Factory implements Factory<OfferRepositoryImpl> {
  private final Provider<OfferService> offerServiceProvider;
  /**
   * ParserService is also a dependency of SearchRepositoryImpl_Factory, so both repositories draw
   * on the same binding type.
   */
  private final Provider<ParserService> parserServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public OfferRepositoryImpl_Factory(Provider<OfferService> offerServiceProvider, Provider<ParserService> parserServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.offerServiceProvider = offerServiceProvider;
    this.parserServiceProvider = parserServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final OfferRepositoryImpl get() {
    // Each call creates a separate repository. Whether the services behind it are shared depends
    // on their providers.
    return newInstance(offerServiceProvider.get(), parserServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static OfferRepositoryImpl_Factory create(Provider<OfferService> offerServiceProvider, Provider<ParserService> parserServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new OfferRepositoryImpl_Factory(offerServiceProvider, parserServiceProvider, communicationExceptionMapperProvider);
  }

  /**
   * Direct path for callers that already hold the three dependencies.
   */
  public static OfferRepositoryImpl newInstance(OfferService offerService, ParserService parserService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new OfferRepositoryImpl(offerService, parserService, communicationExceptionMapper);
  }
}
