/*
 * Builds CustomerPanelRepositoryImpl from eight collaborators: the customer panel and document
 * REST services, a Jackson ObjectMapper, a coroutine dispatcher, the communication exception
 * mapper, local file and external content helpers, and encrypted storage. The constructor only
 * stores the eight providers. get() resolves them in declaration order and forwards the values to
 * newInstance, which calls the repository constructor in that same order. Each parameter has a
 * distinct type, so a reordering in any of the four signatures shows up as a compile error rather
 * than a silent swap.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.android.arch.data.local.EncryptedStorageProvider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver;
import kotlinx.coroutines.CoroutineDispatcher;
import pl.tallatix.data.network.api.service.CustomerPanelService;
import pl.tallatix.data.network.api.service.DocumentService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomerPanelRepositoryImpl_Factory implements Factory<CustomerPanelRepositoryImpl> {
  private final Provider<CustomerPanelService> customerPanelServiceProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  /**
   * The dispatcher is injected rather than chosen here. Whichever dispatcher the graph binds is
   * the one the repository receives, and nothing in this factory picks a thread pool.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;
  /**
   * DocumentService is also the type produced by
   * APIRestServicesBindingModule_DocumentDownloadServiceFactory.
   */
  private final Provider<DocumentService> documentServiceProvider;
  private final Provider<LocalFilesRepository> localFilesRepositoryProvider;
  private final Provider<ExternalContentResolver> externalContentResolverProvider;
  private final Provider<EncryptedStorageProvider> encryptedStorageProviderProvider;

  public CustomerPanelRepositoryImpl_Factory(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<ObjectMapper> objectMapperProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<DocumentService> documentServiceProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    this.customerPanelServiceProvider = customerPanelServiceProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
    this.documentServiceProvider = documentServiceProvider;
    this.localFilesRepositoryProvider = localFilesRepositoryProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
    this.encryptedStorageProviderProvider = encryptedStorageProviderProvider;
  }

  @Override
  public final CustomerPanelRepositoryImpl get() {
    // All eight providers are queried on every call. An exception from any provider propagates, so
    // no repository is created and the providers after it are not asked.
    return newInstance(customerPanelServiceProvider.get(), objectMapperProvider.get(), coroutineDispatcherProvider.get(), communicationExceptionMapperProvider.get(), documentServiceProvider.get(), localFilesRepositoryProvider.get(), externalContentResolverProvider.get(), encryptedStorageProviderProvider.get());
  }

  /**
   * Creating the factory resolves nothing, so no service or storage object is requested until
   * get() is first called.
   */
  public static CustomerPanelRepositoryImpl_Factory create(Provider<CustomerPanelService> customerPanelServiceProvider, Provider<ObjectMapper> objectMapperProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider, Provider<DocumentService> documentServiceProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<EncryptedStorageProvider> encryptedStorageProviderProvider) {
    return new CustomerPanelRepositoryImpl_Factory(customerPanelServiceProvider, objectMapperProvider, coroutineDispatcherProvider, communicationExceptionMapperProvider, documentServiceProvider, localFilesRepositoryProvider, externalContentResolverProvider, encryptedStorageProviderProvider);
  }

  /**
   * Accepts concrete dependencies, so the repository can be built outside the component with the
   * same argument order as get().
   */
  public static CustomerPanelRepositoryImpl newInstance(CustomerPanelService customerPanelService, ObjectMapper objectMapper, CoroutineDispatcher coroutineDispatcher, CommunicationExceptionMapper communicationExceptionMapper, DocumentService documentService, LocalFilesRepository localFilesRepository, ExternalContentResolver externalContentResolver, EncryptedStorageProvider encryptedStorageProvider) {
    return new CustomerPanelRepositoryImpl(customerPanelService, objectMapper, coroutineDispatcher, communicationExceptionMapper, documentService, localFilesRepository, externalContentResolver, encryptedStorageProvider);
  }
}
