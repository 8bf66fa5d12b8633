/*
 * Returns PrivacyViewModel's fully qualified class name as a constant string key. Since there is
 * no state, all instances and calls give the same result.
 */
package pl.tallatix.ui.features.menu.privacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "pl.tallatix.ui.features.menu.privacy.PrivacyViewModel";
  }

  public static final class InstanceHolder {
  }
}
