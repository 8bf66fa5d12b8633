/*
 * Supplies a constant string equal to OfferViewModel's fully qualified class name. Each get call
 * returns the same literal.
 */
package pl.tallatix.ui.features.offer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.offer.OfferViewModel";
  }

  public static final class InstanceHolder {
  }
}
