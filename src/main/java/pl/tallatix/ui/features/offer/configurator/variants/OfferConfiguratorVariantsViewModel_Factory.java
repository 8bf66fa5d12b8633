package pl.tallatix.ui.features.offer.configurator.variants;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata annotations are empty, so this binding is unqualified and unscoped.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferConfiguratorVariantsViewModel_Factory implements Factory<OfferConfiguratorVariantsViewModel> {
  @Override
  public final OfferConfiguratorVariantsViewModel get() {
    throw null;
  }
}
