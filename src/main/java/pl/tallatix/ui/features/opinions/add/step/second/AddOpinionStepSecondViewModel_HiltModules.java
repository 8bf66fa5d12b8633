/*
 * Groups two Dagger modules keyed to AddOpinionStepSecondViewModel: BindsModule is installed in
 * the ViewModelComponent and KeyModule in the ActivityRetainedComponent, and both bodies are
 * empty.
 */
package pl.tallatix.ui.features.opinions.add.step.second;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AddOpinionStepSecondViewModel.class
)
public final class AddOpinionStepSecondViewModel_HiltModules  {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule  {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule  {
  }
}
