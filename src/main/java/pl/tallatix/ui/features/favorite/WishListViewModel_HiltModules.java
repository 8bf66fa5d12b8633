/*
 * Declares BindsModule and KeyModule for WishListViewModel, both installed in ViewModelComponent
 * and with no bindings in their bodies.
 */
package pl.tallatix.ui.features.favorite;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WishListViewModel.class
)
public final class WishListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
