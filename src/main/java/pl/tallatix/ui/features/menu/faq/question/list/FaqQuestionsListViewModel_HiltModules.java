/*
 * Groups two Hilt module shells for FaqQuestionsListViewModel: BindsModule is installed in the
 * view-model component and KeyModule in the activity-retained component, and neither body declares
 * a binding here.
 */
package pl.tallatix.ui.features.menu.faq.question.list;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FaqQuestionsListViewModel.class
)
public final class FaqQuestionsListViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeyModule {
  }
}
