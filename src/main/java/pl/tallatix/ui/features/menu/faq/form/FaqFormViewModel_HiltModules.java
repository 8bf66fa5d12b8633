/*
 * Groups two Hilt modules for FaqFormViewModel, one installed in the view model component and one
 * in the singleton component; neither declares any binding in this file.
 */
package pl.tallatix.ui.features.menu.faq.form;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FaqFormViewModel.class
)
public final class FaqFormViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
