/*
 * Declares the modules for AddOpinionFinishViewModel, one in ViewModelComponent and one in
 * ActivityRetainedComponent. Both are tied to that class by the originating element annotation.
 */
package pl.tallatix.ui.features.opinions.add.finish;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AddOpinionFinishViewModel.class)
public final class AddOpinionFinishViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
