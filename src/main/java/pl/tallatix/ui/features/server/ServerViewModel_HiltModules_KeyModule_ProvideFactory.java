/*
 * Supplies the fully qualified class name of ServerViewModel as a String. get needs no
 * dependencies and returns the same constant on every call.
 */
package pl.tallatix.ui.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.server.ServerViewModel";
  }

  public static final class InstanceHolder {
  }
}
