/*
 * Groups two modules tied to RatingStartViewModel through the originating-element annotation. One
 * module is installed in the view-model component and the other in the activity-retained
 * component.
 */
package pl.tallatix.ui.features.menu.rating.start;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RatingStartViewModel.class
)
public final class RatingStartViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
