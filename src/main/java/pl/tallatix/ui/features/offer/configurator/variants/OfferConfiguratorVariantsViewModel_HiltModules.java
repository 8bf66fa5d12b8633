package pl.tallatix.ui.features.offer.configurator.variants;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * BindsModule goes into ViewModelComponent; KeyModule goes into ActivityRetainedComponent, which
 * outlasts configuration changes.
 */
@OriginatingElement(topLevelClass = OfferConfiguratorVariantsViewModel.class)
public final class OfferConfiguratorVariantsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
