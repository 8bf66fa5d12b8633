/*
 * Holds two empty Hilt modules for UpdateViewModel, one installed in the ViewModel component and
 * one in the activity-retained component, and neither declares a binding here.
 */
package pl.tallatix.ui.features.update;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UpdateViewModel.class
)
public final class UpdateViewModel_HiltModules {

   @Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class BindsModule {
   }

   @Module
   @InstallIn(ActivityRetainedComponent.class)
   public static final class KeyModule {
   }
}
