package pl.tallatix.ui.features.offer.configurator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Registered with Dagger as the Factory<OfferConfiguratorViewModel> for this view model.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferConfiguratorViewModel_Factory implements Factory<OfferConfiguratorViewModel> {
  @Override
  public final OfferConfiguratorViewModel get() {
    throw null;
  }
}
