/*
 * Builds SearchRepositoryImpl from seven collaborators: a Jackson ObjectMapper, a coroutine
 * dispatcher, the local files repository, the search, parser and main page REST services, and the
 * communication exception mapper. The constructor keeps one provider per collaborator. get()
 * resolves them in declaration order and passes the values to newInstance, which invokes the
 * repository constructor in the same order. Since each parameter has its own type, the four
 * signatures cannot drift apart without a compile error.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import pl.tallatix.data.network.api.service.MainPageService;
import pl.tallatix.data.network.api.service.ParserService;
import pl.tallatix.data.network.api.service.SearchService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<ObjectMapper> objectMapperProvider;
  /**
   * The dispatcher comes from the graph, as in CustomerPanelRepositoryImpl_Factory. Which one the
   * repository receives is decided by the CoroutineDispatcher binding.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
  private final Provider<LocalFilesRepository> localFilesRepositoryProvider;
  private final Provider<SearchService> searchServiceProvider;
  /**
   * OfferRepositoryImpl_Factory also takes ParserService; each factory resolves it through its own
   * provider.
   */
  private final Provider<ParserService> parserServiceProvider;
  private final Provider<MainPageService> mainPageServiceProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public SearchRepositoryImpl_Factory(Provider<ObjectMapper> objectMapperProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<SearchService> searchServiceProvider, Provider<ParserService> parserServiceProvider, Provider<MainPageService> mainPageServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.localFilesRepositoryProvider = localFilesRepositoryProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.parserServiceProvider = parserServiceProvider;
    this.mainPageServiceProvider = mainPageServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final SearchRepositoryImpl get() {
    // All seven providers are queried per call, in argument order. An exception from one stops the
    // call, and later providers are not asked.
    return newInstance(objectMapperProvider.get(), coroutineDispatcherProvider.get(), localFilesRepositoryProvider.get(), searchServiceProvider.get(), parserServiceProvider.get(), mainPageServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Stores the providers only, so no REST service is requested when the factory is created.
   */
  public static SearchRepositoryImpl_Factory create(Provider<ObjectMapper> objectMapperProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<SearchService> searchServiceProvider, Provider<ParserService> parserServiceProvider, Provider<MainPageService> mainPageServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new SearchRepositoryImpl_Factory(objectMapperProvider, coroutineDispatcherProvider, localFilesRepositoryProvider, searchServiceProvider, parserServiceProvider, mainPageServiceProvider, communicationExceptionMapperProvider);
  }

  /**
   * Builds the repository directly from concrete values, in the argument order of get().
   */
  public static SearchRepositoryImpl newInstance(ObjectMapper objectMapper, CoroutineDispatcher coroutineDispatcher, LocalFilesRepository localFilesRepository, SearchService searchService, ParserService parserService, MainPageService mainPageService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new SearchRepositoryImpl(objectMapper, coroutineDispatcher, localFilesRepository, searchService, parserService, mainPageService, communicationExceptionMapper);
  }
}
