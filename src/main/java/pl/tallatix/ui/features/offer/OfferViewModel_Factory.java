package pl.tallatix.ui.features.offer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Registered with Dagger as the Factory<OfferViewModel> for this view model.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  @Override
  public final OfferViewModel get() {
    throw null;
  }
}
