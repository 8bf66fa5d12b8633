/*
 * Gives RateAppViewModel's fully qualified class name as a string key. It holds no fields, so
 * every call returns this same constant.
 */
package pl.tallatix.ui.features.menu.rating.rate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RateAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "pl.tallatix.ui.features.menu.rating.rate.RateAppViewModel";
  }

  public static final class InstanceHolder {
  }
}
