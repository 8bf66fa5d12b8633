/*
 * Declares the modules for OfferListingViewModel, one installed in ViewModelComponent and one in
 * ActivityRetainedComponent. The originating element annotation ties both to that class.
 */
package pl.tallatix.ui.features.offer.listing;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = OfferListingViewModel.class)
public final class OfferListingViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
