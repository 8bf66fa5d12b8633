/*
 * Registers OfferConfiguratorViewModel with the view-model map that the fragment's default factory
 * draws from. BindsModule adds the view model to a string-keyed ViewModel map in the view-model
 * component. KeyModule adds the same string to a key set in the activity-retained component. Both
 * strings equal the class's fully qualified name and have to stay identical, because one keys the
 * instance and the other marks it as available.
 */
package pl.tallatix.ui.features.offer.configurator;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OfferConfiguratorViewModel.class
)
public final class OfferConfiguratorViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Private constructors keep both module holders from being instantiated. Only their bindings
     * are used.
     */
    private BindsModule() {
    }

    /**
     * Binds the injected OfferConfiguratorViewModel as a ViewModel under the string key. The key
     * must match the one KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OfferConfiguratorViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the view model's fully qualified name to the key set, one entry per annotated
     * view model.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel";
    }
  }
}
