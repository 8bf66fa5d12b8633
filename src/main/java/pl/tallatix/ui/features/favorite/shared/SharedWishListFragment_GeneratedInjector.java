package pl.tallatix.ui.features.favorite.shared;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the dependencies of {@link SharedWishListFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SharedWishListFragment.class
)
public interface SharedWishListFragment_GeneratedInjector {
  /**
   * Takes the fragment; called once per fragment instance from onAttach, guarded by the injected
   * flag.
   */
  void injectSharedWishListFragment(SharedWishListFragment sharedWishListFragment);
}
