/*
 * Supplies the view model's class-name key as a String for the key set. get() returns the literal,
 * provide() delegates to KeyModule.provide, and create() hands out one shared stateless instance.
 */
package pl.tallatix.ui.features.offer.configurator.variants;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferConfiguratorVariantsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel";
  }

  public static OfferConfiguratorVariantsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return OfferConfiguratorVariantsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class, and class
   * initialization ensures that happens only once.
   */
  public static final class InstanceHolder {
    private static final OfferConfiguratorVariantsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferConfiguratorVariantsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
