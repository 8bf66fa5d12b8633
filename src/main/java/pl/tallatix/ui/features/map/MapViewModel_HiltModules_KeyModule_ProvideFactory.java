/*
 * Dagger factory whose get always returns the fully qualified class name of MapViewModel as a
 * String constant.
 */
package pl.tallatix.ui.features.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.map.MapViewModel";
  }

  public static final class InstanceHolder {
  }
}
