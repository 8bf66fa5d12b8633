/*
 * Each get returns one fixed literal, OrderDetailsViewModel's fully qualified name, which stays as
 * written if that class is renamed or moved.
 */
package pl.tallatix.ui.features.orders.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.orders.details.OrderDetailsViewModel";
  }

  public static final class InstanceHolder {
  }
}
