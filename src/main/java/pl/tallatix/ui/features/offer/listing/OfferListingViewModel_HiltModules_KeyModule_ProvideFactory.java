/*
 * Returns the fully qualified name of OfferListingViewModel as a String key. Every call to get()
 * returns the same literal.
 */
package pl.tallatix.ui.features.offer.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfferListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.offer.listing.OfferListingViewModel";
  }

  public static final class InstanceHolder {
  }
}
