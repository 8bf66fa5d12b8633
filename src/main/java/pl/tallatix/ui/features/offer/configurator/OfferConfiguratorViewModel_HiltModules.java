package pl.tallatix.ui.features.offer.configurator;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OfferConfiguratorViewModel.class
)
public final class OfferConfiguratorViewModel_HiltModules {
  /**
   * Bindings here are scoped by ViewModelComponent to one OfferConfiguratorViewModel instance.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * ActivityRetainedComponent survives configuration changes of the hosting activity.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
