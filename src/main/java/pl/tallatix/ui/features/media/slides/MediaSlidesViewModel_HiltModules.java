/*
 * Groups two Hilt modules for MediaSlidesViewModel, one installed in the view model component and
 * one in the activity-retained component.
 */
package pl.tallatix.ui.features.media.slides;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityRetainedComponent;

@OriginatingElement(
    topLevelClass = MediaSlidesViewModel.class
)
public final class MediaSlidesViewModel_HiltModules {
  /**
   * Has no members here; only its install target, the view model component, is declared.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the activity-retained component. It carries this view model's key.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
