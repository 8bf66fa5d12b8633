package pl.tallatix.ui.features.menu.rating.rate;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These modules link RateAppViewModel into Hilt. Neither body declares bindings of its own.
 */
@OriginatingElement
public final class RateAppViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
