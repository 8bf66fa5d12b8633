/*
 * Groups two Dagger modules for OtherViewModel: BindsModule, installed in the singleton component,
 * and KeyModule, installed in the ViewModel component. Neither declares any method.
 */
package pl.tallatix.ui.features.menu.other;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OtherViewModel.class
)
public final class OtherViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
