/*
 * Supplies the view model key string to the container. get returns the literal directly, and
 * provide delegates to KeyModule.provide, which returns the same text. create hands out one shared
 * factory instance from a holder class that the runtime initializes on its first use.
 */
package pl.tallatix.ui.features.offer.configurator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferConfiguratorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel";
  }

  public static OfferConfiguratorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same factory object on every call. The factory keeps no per-call state, so one
    // instance can be shared.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to the module method. Its result must equal the literal in get, or the two paths
    // would disagree on the key.
    return OfferConfiguratorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched, which is the first create call, and never
     * replaced afterwards.
     */
    private static final OfferConfiguratorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferConfiguratorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
