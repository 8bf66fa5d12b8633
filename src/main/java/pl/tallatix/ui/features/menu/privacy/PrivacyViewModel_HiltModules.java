/*
 * Declares two Dagger modules for PrivacyViewModel. BindsModule is installed in the singleton
 * component and KeyModule in the ViewModel component, and neither declares any method.
 */
package pl.tallatix.ui.features.menu.privacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PrivacyViewModel.class
)
public final class PrivacyViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
