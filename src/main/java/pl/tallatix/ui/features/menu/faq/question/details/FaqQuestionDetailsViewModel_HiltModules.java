/*
 * Groups two Hilt modules for FaqQuestionDetailsViewModel, one installed in the view model
 * component and one in the singleton component; neither contains a binding in this file.
 */
package pl.tallatix.ui.features.menu.faq.question.details;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FaqQuestionDetailsViewModel.class
)
public final class FaqQuestionDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
