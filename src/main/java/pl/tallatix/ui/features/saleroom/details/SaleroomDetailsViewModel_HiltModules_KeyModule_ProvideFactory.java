/*
 * Supplies the fully qualified class name of SaleroomDetailsViewModel as a String. get needs no
 * dependencies and returns the same constant on every call, so the factory holds no state.
 */
package pl.tallatix.ui.features.saleroom.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.saleroom.details.SaleroomDetailsViewModel";
  }

  public static final class InstanceHolder {
  }
}
