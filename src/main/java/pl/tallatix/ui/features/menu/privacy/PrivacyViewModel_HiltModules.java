package pl.tallatix.ui.features.menu.privacy;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These modules link PrivacyViewModel into Hilt. Neither body declares bindings of its own.
 */
@OriginatingElement
public final class PrivacyViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
