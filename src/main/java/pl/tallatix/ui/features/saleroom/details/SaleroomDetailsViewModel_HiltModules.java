/*
 * Groups two Dagger modules tied to SaleroomDetailsViewModel through @OriginatingElement.
 * BindsModule is installed in SingletonComponent and KeyModule in ViewModelComponent.
 */
package pl.tallatix.ui.features.saleroom.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SaleroomDetailsViewModel.class
)
public final class SaleroomDetailsViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
