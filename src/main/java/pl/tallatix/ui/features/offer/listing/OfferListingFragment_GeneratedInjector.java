/*
 * An entry point in the fragment component. Hilt_OfferListingFragment casts its component to this
 * interface and calls the method below to inject the listing fragment.
 */
package pl.tallatix.ui.features.offer.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OfferListingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OfferListingFragment_GeneratedInjector {
  void injectOfferListingFragment(OfferListingFragment offerListingFragment);
}
