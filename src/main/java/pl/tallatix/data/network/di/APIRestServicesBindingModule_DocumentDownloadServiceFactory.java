/*
 * Supplies DocumentService through a module method named documentDownloadService, which receives
 * the Retrofit resolved from the provider on each get().
 */
package pl.tallatix.data.network.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.DocumentService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_DocumentDownloadServiceFactory implements Factory<DocumentService> {
  private final APIRestServicesBindingModule module;
  /**
   * Same Retrofit dependency as the other APIRestServicesBindingModule factories; only the module
   * method called differs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public APIRestServicesBindingModule_DocumentDownloadServiceFactory(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final DocumentService get() {
    // DocumentService is one of the eight types CustomerPanelRepositoryImpl_Factory resolves.
    return documentDownloadService(module, retrofitProvider.get());
  }

  public static APIRestServicesBindingModule_DocumentDownloadServiceFactory create(APIRestServicesBindingModule module, Provider<Retrofit> retrofitProvider) {
    // Stores the module and provider without resolving the Retrofit.
    return new APIRestServicesBindingModule_DocumentDownloadServiceFactory(module, retrofitProvider);
  }

  public static DocumentService documentDownloadService(APIRestServicesBindingModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.documentDownloadService(retrofit));
  }
}
