/*
 * Dagger factory whose get always returns the fully qualified class name of MainViewModel as a
 * String constant.
 */
package pl.tallatix.ui.features.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.main.MainViewModel";
  }

  public static final class InstanceHolder {
  }
}
