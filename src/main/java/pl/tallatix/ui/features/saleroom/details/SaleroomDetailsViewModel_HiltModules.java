package pl.tallatix.ui.features.saleroom.details;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the two empty Dagger modules for SaleroomDetailsViewModel.
 */
@OriginatingElement
public final class SaleroomDetailsViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
