/*
 * Supplies the view model's fully qualified class name as a String key; get returns the same
 * constant on every call.
 */
package pl.tallatix.ui.features.consents.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.consents.details.ConsentsDetailsViewModel";
  }

  public static final class InstanceHolder {
  }
}
