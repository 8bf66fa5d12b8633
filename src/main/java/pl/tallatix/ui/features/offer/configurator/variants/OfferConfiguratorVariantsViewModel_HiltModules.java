/*
 * Registers OfferConfiguratorVariantsViewModel with Hilt's view model lookup in two halves keyed
 * by the same class-name string. BindsModule puts the view model into the map in
 * ViewModelComponent. KeyModule adds the key to the key set in ActivityRetainedComponent. The two
 * strings must stay identical, or the key cannot be matched to its binding.
 */
package pl.tallatix.ui.features.offer.configurator.variants;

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

@OriginatingElement(topLevelClass = OfferConfiguratorVariantsViewModel.class)
public final class OfferConfiguratorVariantsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * The private constructor means the module is reached only through its annotations.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OfferConfiguratorVariantsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel";
    }
  }
}
