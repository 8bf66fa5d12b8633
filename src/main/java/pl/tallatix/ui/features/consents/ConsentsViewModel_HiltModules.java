/*
 * Holds two empty Dagger modules, BindsModule and KeyModule, each installed in the singleton
 * component and linked to ConsentsViewModel through OriginatingElement.
 */
package pl.tallatix.ui.features.consents;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ConsentsViewModel.class
)
public final class ConsentsViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
