/*
 * Supplies OtherViewModel's fully qualified class name as a string. The class holds no state, so
 * every get call returns the same constant.
 */
package pl.tallatix.ui.features.menu.other;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OtherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "pl.tallatix.ui.features.menu.other.OtherViewModel";
  }

  public static final class InstanceHolder {
  }
}
