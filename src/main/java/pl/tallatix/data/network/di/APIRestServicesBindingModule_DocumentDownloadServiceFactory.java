package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.DocumentService;

/**
 * Dagger factory exposing the DocumentService binding from APIRestServicesBindingModule to the
 * graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_DocumentDownloadServiceFactory implements Factory<DocumentService> {
  @Override
  public final DocumentService get() {
    throw null;
  }
}
