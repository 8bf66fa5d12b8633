package pl.tallatix.ui.features.offer.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier and scope metadata means a plain, unscoped binding.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferListingViewModel_Factory implements Factory<OfferListingViewModel> {
  @Override
  public final OfferListingViewModel get() {
    throw null;
  }
}
