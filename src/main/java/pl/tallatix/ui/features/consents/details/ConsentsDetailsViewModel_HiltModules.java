/*
 * Holds two Dagger modules for ConsentsDetailsViewModel, both installed in ViewModelComponent;
 * neither body declares a binding.
 */
package pl.tallatix.ui.features.consents.details;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ConsentsDetailsViewModel.class
)
public final class ConsentsDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
