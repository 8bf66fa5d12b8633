package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.tallatix.data.network.api.service.LoginService;

/**
 * Dagger factory exposing the LoginService binding from APIRestServicesBindingModule to the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIRestServicesBindingModule_LoginServiceFactory implements Factory<LoginService> {
  @Override
  public final LoginService get() {
    throw null;
  }
}
