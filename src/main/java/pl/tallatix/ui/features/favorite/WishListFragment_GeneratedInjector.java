package pl.tallatix.ui.features.favorite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the dependencies of {@link WishListFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WishListFragment.class
)
public interface WishListFragment_GeneratedInjector {
  /**
   * Takes the fragment; called once per fragment instance from onAttach, guarded by the injected
   * flag.
   */
  void injectWishListFragment(WishListFragment wishListFragment);
}
